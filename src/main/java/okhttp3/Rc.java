/*
 * Delivers event-bus events off the posting thread. enqueue wraps each subscription and event into
 * a pending post and queues it, then starts this runnable on the bus's executor only if no run is
 * active. run hands each post to the bus. It exits once the queue stays empty, and clears c so the
 * next enqueue schedules a fresh run.
 */
package okhttp3;

import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Poster;

/**
 * Posts events in background.
 */
public final class Rc implements Runnable, Poster {

    public final Hh0 a;

    public final EventBus b;

    /**
     * True from the moment enqueue schedules a run until that run finds the queue empty or ends;
     * set under the lock by enqueue.
     */
    public volatile boolean c;

    public Rc(EventBus eventBus) {
        this.b = eventBus;
        a = new Hh0(0);
    }

    @Override
    public void enqueue(FC0 subscription, Object event) {
        Gh0 pendingPost = Gh0.a(subscription, event);
        synchronized (this) {
            a.a(pendingPost);
            if (!c) {
                c = true;
                b.c().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            try {
                while (true) {
                    Gh0 pendingPost = a.c(1000);
                    if (pendingPost == null) {
                        // Rechecking under the lock that enqueue also holds means a post added
                        // after the timed wait returned null is either found here or sees c
                        // already false and schedules a new run, so it is never stranded.
                        synchronized (this) {
                            // Check again, this time in synchronized
                            pendingPost = a.b();
                            if (pendingPost == null) {
                                c = false;
                                return;
                            }
                        }
                    }
                    b.e(pendingPost);
                }
            } catch (InterruptedException e) {
                b.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            c = false;
        }
    }

}
