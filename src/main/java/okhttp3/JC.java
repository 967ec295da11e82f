/*
 * ListMultimap view built on h_2 from an unfiltered multimap and a key predicate. The list-typed
 * accessors call the superclass's get, removeAll and replaceValues and cast each result to List,
 * which relies on the wrapped multimap returning lists. a and asListMultimap both return the
 * wrapped field a cast to ListMultimap.
 */
package okhttp3;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Predicate;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.h_2;

import java.util.List;

import javax.annotation.CheckForNull;

@ky
@GwtCompatible
public final class JC<K, V> extends h_2<K, V> implements ListMultimap<K, V> {

    public JC(ListMultimap<K, V> unfiltered, Predicate<? super K> keyPredicate) {
        super(unfiltered, keyPredicate);
    }

    @Override
    public Multimap a() {
        return (ListMultimap<K, V>) a;
    }

    public ListMultimap<K, V> asListMultimap() {
        return (ListMultimap<K, V>) a;
    }

    @Override
    public List<V> get_2(@Le0 K key) {
        return (List<V>) super.get(key);
    }

    @Override
    public List<V> removeAll_2(@CheckForNull Object key) {
        return (List<V>) super.removeAll(key);
    }

    @Override
    public List<V> replaceValues_2(@Le0 K key, Iterable<? extends V> values) {
        return (List<V>) super.replaceValues(key, values);
    }

    public JC(Multimap unfiltered, Predicate keyPredicate) {
        super(unfiltered, keyPredicate);
    }
}
