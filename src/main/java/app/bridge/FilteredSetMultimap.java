/*
 * Wraps a SetMultimap together with a predicate on its entries, passing both to the g_2
 * superclass. It adapts the inherited multimap methods so that their results are typed as Sets.
 * createEntries builds the entry view with Guava's Sets.filter, which gives a live filtered view,
 * not a copy.
 */
package app.bridge;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Predicate;
import com.google.common.collect.Multimap;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.Sets;
import com.google.common.collect.g_2;

import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@InternalApiAnnotation
@GwtCompatible
public final class FilteredSetMultimap<K, V> extends g_2<K, V> implements SetMultimapDelegate<K, V> {

    public FilteredSetMultimap(SetMultimap<K, V> set, Predicate<? super Map.Entry<K, V>> predicate) {
        super(set, predicate);
    }

    @Override
    public Multimap a() {
        return (SetMultimap) this.a;
    }

    @Override
    public Set<Map.Entry<K, V>> createEntries() {
        // Takes entries_2() from the multimap held in a and filters it by b through Sets.filter,
        // which keeps the Set type.
        return Sets.filter(((SetMultimap<K, V>) this.a).entries_2(), this.b);
    }

    @Override
    public SetMultimap<K, V> unwrapSetMultimap() {
        return (SetMultimap) this.a;
    }

    @Override
    public Set<Map.Entry<K, V>> entries_2() {
        // The _2 methods reuse the inherited behaviour and only narrow the return type to Set by
        // casting.
        return (Set<Map.Entry<K, V>>) super.entries();
    }

    @Override
    public Set<V> get_2(@NullableAnnotation K k) {
        return (Set<V>) super.get(k);
    }

    @Override
    public Set<V> removeAll_2(@CheckForNull Object obj) {
        return (Set<V>) super.removeAll(obj);
    }

    @Override
    public Set<V> replaceValues_2(@NullableAnnotation K k, Iterable<? extends V> iterable) {
        return (Set<V>) super.replaceValues(k, iterable);
    }

    public FilteredSetMultimap(Multimap multimap, Predicate predicate) {
        super(multimap, predicate);
    }
}
