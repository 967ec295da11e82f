/*
 * Iterates a FieldMap's entries in two phases: first the array entries by index, then the overflow
 * map's entries through a lazily created iterator. position holds the index of the last array
 * entry returned and starts at -1. remove() deletes from the array or through the overflow
 * iterator, matching the phase of the last next().
 */
package app.bridge;

import com.google.android.gms.internal.play_billing.zzje;

import java.util.Iterator;

public final class EntryIterator2 implements Iterator {
   public int position;
   public boolean canRemove;
   public Iterator delegate;
   public final FieldMap owner;

   public EntryIterator2(FieldMap owner, zzje ignored) {
      this.owner = owner;
      this.position = -1;
   }

   public final Iterator getDelegate() {
      if (this.delegate == null) {
         // Created on first use, so iterating only array entries never touches the overflow map.
         this.delegate = FieldMap.getOverflowEntries(this.owner).entrySet().iterator();
      }

      return this.delegate;
   }

   @Override
   public final boolean hasNext() {
      FieldMap fieldMap = this.owner;
      if (position + 1 < FieldMap.getEntryCount(fieldMap)) {
         return true;
      }
      fieldMap = this.owner;
      // An empty overflow map ends iteration without creating the delegate.
      if (fieldMap.overflowEntries.isEmpty()) {
         return false;
      }
      return this.getDelegate().hasNext();
   }

   @Override
   public final Object next() {
      this.canRemove = true;
      int next = ++this.position;
      FieldMap fieldMap = this.owner;
      // During the overflow phase, position keeps growing past the array count, so every later
      // call goes to the delegate.
      if (next < FieldMap.getEntryCount(fieldMap)) {
         FieldMap field = this.owner;
         return field.entries[position];
      }
      return this.getDelegate().next();
   }

   @Override
   public final void remove() {
      if (!this.canRemove) {
         throw new IllegalStateException(
            "remove() was called before next()"
         );
      }
      this.canRemove = false;
      // The owner's checkMutable runs before the position or either store changes.
      FieldMap.checkMutable(this.owner);
      // Removing array entry i shifts later entries down, so position is stepped back first.
      // Example: after entry 2 is returned, position drops to 1 and entry 2 is removed; the next
      // call to next() then returns the former entry 3.
      if (this.position < this.owner.entryCount) {
         position--;
         this.owner.removeEntryAt(position + 1);
         return;
      }
      this.getDelegate().remove();
   }
}
