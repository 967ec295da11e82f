/*
 * Live filtered view of a backing collection, where only elements that satisfy predicate b count
 * as members. Writes go straight to the backing collection, which is shared and not copied. Reads
 * and bulk removals scan the whole backing collection and test each element with b, so they cost a
 * full pass and reflect any later change made to the backing collection directly. Iteration is
 * delegated to Mt1, which wraps the backing iterator and the predicate.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzfvc;
import com.google.android.gms.internal.ads.zzfvd;
import com.google.android.gms.internal.ads.zzfxb;
import com.google.android.gms.internal.ads.zzfyi;
import com.google.android.gms.internal.ads.zzfym;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Ct1 extends AbstractCollection {
    public final Collection a;
    public final zzfvd b;

    public Ct1(Collection collection, zzfvd predicate) {
        this.a = collection;
        this.b = predicate;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object obj) {
        // The predicate result goes to zzfvc.zze before the add, so the backing add runs only if
        // that call returns normally.
        zzfvc.zze(this.b.zza(obj));
        return this.a.add(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection collection) {
        // Every element is checked before any is added, so if a check throws, nothing has been
        // added yet.
        for (Object obj : collection) {
            zzfvc.zze(this.b.zza(obj));
        }
        return this.a.addAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        // Clearing goes to zzfyi.zzb with the backing collection and the predicate, instead of
        // calling clear on the backing collection.
        zzfyi.zzb(this.a, this.b);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        // Membership needs presence in the backing collection, checked through zzfxb.a, and the
        // predicate; the short-circuit means absent objects are never passed to the predicate.
        return zzfxb.a(this.a, obj) && this.b.zza(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean containsAll(Collection collection) {
        Iterator<?> it2 = collection.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            // Uses this view's contains, so a backing element the predicate rejects makes the
            // result false; an empty argument gives true.
            if (!contains(next)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean isEmpty() {
        zzfvd predicate = this.b;
        Iterator it2 = this.a.iterator();
        zzfvc.zzc(predicate, "predicate");
        int i = 0;
        while (it2.hasNext()) {
            // Returns false at the first element that passes the predicate; scanning everything
            // without a match returns true.
            if (predicate.zza(it2.next())) {
                if (i != -1) {
                    return false;
                }
                break;
            } else {
                i++;
            }
        }
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        Iterator it2 = this.a.iterator();
        // Calling getClass on a null reference throws NullPointerException here, before Mt1 is
        // built.
        it2.getClass();
        zzfvd predicate = this.b;
        predicate.getClass();
        return new Mt1(it2, predicate);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        // A backing element the predicate rejects is left in place and false is returned;
        // otherwise the backing remove deletes one occurrence.
        return contains(obj) && this.a.remove(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection collection) {
        Iterator it2 = this.a.iterator();
        boolean z = false;
        while (it2.hasNext()) {
            Object next = it2.next();
            // The predicate is tested first, so elements outside the view stay even when the
            // argument contains them; removal uses the backing iterator's remove.
            if (this.b.zza(next) && collection.contains(next)) {
                it2.remove();
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection collection) {
        Iterator it2 = this.a.iterator();
        boolean z = false;
        while (it2.hasNext()) {
            Object next = it2.next();
            // For example, with backing [1, 2, 3], a predicate that accepts odd numbers, and
            // retainAll([3]), only 1 is removed, the backing becomes [2, 3], and true is returned.
            if (this.b.zza(next) && !collection.contains(next)) {
                it2.remove();
                z = true;
            }
        }
        return z;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        // Counted by a linear scan; with backing [2, 3] and the odd predicate, the result is 1.
        Iterator it2 = this.a.iterator();
        int i = 0;
        while (it2.hasNext()) {
            if (this.b.zza(it2.next())) {
                i++;
            }
        }
        return i;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray() {
        // Collects whatever this view's iterator yields into a list through zzfym.zzc, so rejected
        // elements never appear.
        Iterator it2 = iterator();
        ArrayList arrayList = new ArrayList();
        zzfym.zzc(arrayList, it2);
        return arrayList.toArray();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        Iterator it2 = iterator();
        ArrayList arrayList = new ArrayList();
        zzfym.zzc(arrayList, it2);
        // Follows ArrayList.toArray(T[]): the given array is reused if it is large enough,
        // otherwise a new one of its runtime type is allocated.
        return arrayList.toArray(objArr);
    }
}
