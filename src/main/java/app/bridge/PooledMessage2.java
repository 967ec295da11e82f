/*
 * Reuses message objects through a shared static list. obtain takes the last pooled instance if
 * there is one, otherwise it allocates a new one; recycle clears an instance and returns it to the
 * pool.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.List;

public final class PooledMessage2 {
    public static final List<PooledMessage2> pool = new ArrayList<>();
    public PooledMessage2 next;
    public Object payload;
    public MessageTarget target;

    public PooledMessage2(Object data, MessageTarget target) {
        this.payload = data;
        this.target = target;
    }

    public static PooledMessage2 obtain(MessageTarget target, Object object) {
        // Removing from the end keeps ArrayList removal constant time; the reused message is
        // refilled before it is returned.
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                PooledMessage2 remove = pool.remove(
                    size - 1);
                remove.payload = object;
                remove.target = target;
                remove.next = null;
                return remove;
            }
        }
        // Reached when the pool is empty; the allocation happens outside the lock.
        return new PooledMessage2(object, target);
    }

    public static void recycle(PooledMessage2 message) {
        // Clearing the fields first means pooled messages hold no references to old payloads or
        // targets.
        message.payload = null;
        message.target = null;
        message.next = null;
        synchronized (pool) {
            // Caps the pool at 10000 entries; a message recycled beyond that is not kept.
            if (pool.size() < 10000) {
                pool.add(message);
            }
        }
    }
}
