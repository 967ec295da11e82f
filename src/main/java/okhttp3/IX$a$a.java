/*
 * Key iterator for the IX key set. It walks the backing map's entry iterator, returns each key,
 * and stores that entry in IX.b, so a later lookup of the same key object reads its value from the
 * cache. Removal is refused by UnmodifiableIterator.
 */
package okhttp3;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;
import java.util.Map;

public class IX$a$a<K, V> extends UnmodifiableIterator<K> {
    public final IX$a<K, V> this$1;
    public final Iterator val$a;

    public IX$a$a(IX$a<K, V> keySet, Iterator iterator) {
        this.this$1 = keySet;
        this.val$a = iterator;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.val$a.hasNext();
    }

    @Override // java.util.Iterator
    public K next() {
        Map.Entry<K, V> entry = (Map.Entry) this.val$a.next();
        this.this$1.this$0.b = entry;
        return entry.getKey();
    }
}
