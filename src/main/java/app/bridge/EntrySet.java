/*
 * Views a ComparableMap as a set of entries that add, remove, clear and size change or read
 * directly. An entry counts as present when the map holds its key with an identical or equal
 * value, so a null value matches a null. Iteration is handed to EntryIterator.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzhbd;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySet extends AbstractSet
{
   public final ComparableMap map;

   public EntrySet(ComparableMap map, zzhbd delegate) { this.map = map; }

   @Override
   public final boolean add(Object o)
   {
      Map.Entry entry = (Map.Entry) o;
      // An entry already present with an equal value returns false; a present key with another
      // value is overwritten.
      if (!contains(entry)) {
         map.putEntry((Comparable) entry.getKey(), entry.getValue());
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void clear() { map.clear(); }

   @Override
   public final boolean contains(Object o)
   {
      Map.Entry entry = (Map.Entry) o;
      Object key  = entry.getKey();
      Object get  = map.get(key);
      return (get == entry.getValue()) || ((get != null) && get.equals(entry.getValue()));
   }

   @Override
   public final Iterator iterator()
   {
      return new EntryIterator(map, null);
   }

   @Override
   public final boolean remove(Object o)
   {
      Map.Entry entry = (Map.Entry) o;
      // Removes only when the stored value matches, so a matching key with another value leaves
      // the map unchanged.
      if (contains(entry)) {
         map.remove(entry.getKey());
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int size() { return map.size(); }
}
