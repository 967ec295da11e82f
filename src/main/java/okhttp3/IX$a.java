/*
 * Live key-set view over an IX map. Iteration goes through IX$a$a over the backing map's entries,
 * and size reads the backing map directly. contains calls IX.e, which checks the cached entry
 * before the map. Adding or removing through the view fails, because AbstractCollection.add throws
 * and the iterator is unmodifiable.
 */
package okhttp3;

import com.google.common.collect.UnmodifiableIterator;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public class IX$a<K, V> extends AbstractSet<K> {
    public final IX<K, V> this$0;

    public IX$a(IX<K, V> map) {
        this.this$0 = map;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set, java.lang.Iterable
    public UnmodifiableIterator<K> iterator() {
        Iterator<Map.Entry<K, V>> entryIterator = this.this$0.a.entrySet().iterator();
        return new IX$a$a<>(this, entryIterator);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean contains(@CheckForNull Object obj) {
        return this.this$0.e(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public int size() {
        return this.this$0.a.size();
    }
}
