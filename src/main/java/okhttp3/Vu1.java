/*
 * Collects results from a group of futures into a list, one slot per index. The constructor
 * creates one null slot for each future. E stores a value in slot i wrapped in Uu1. F hands the
 * list to build and passes the outcome to zzc. v clears both l and the list, after which E and F
 * do nothing.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzfxx;
import com.google.android.gms.internal.ads.zzfys;

import java.util.Collections;
import java.util.List;

public abstract class Vu1 extends com.google.android.gms.internal.ads.l0_2 {
    public List items;

    public Vu1(zzfxx futures, boolean z) {
        super(futures, z, true);
        // An empty group uses Collections.emptyList(), and the loop then adds nothing. Three
        // futures give [null, null, null].
        List listEmptyList = futures.isEmpty() ? Collections.emptyList() : zzfys.zza(futures.size());
        for (int i = 0; i < futures.size(); i++) {
            listEmptyList.add(null);
        }
        this.items = listEmptyList;
    }

    public abstract Object build(List list);

    @Override
    public final void E(int i, Object obj) {
        // Reading the field into a local means the null check and the set act on the same list.
        List list = this.items;
        if (list != null) {
            // i must be below the number of futures, or set throws IndexOutOfBoundsException.
            list.set(i, new Uu1(obj));
        }
    }

    @Override
    public final void F() {
        List list = this.items;
        if (list != null) {
            zzc(build(list));
        }
    }

    @Override
    public final void v(int i) {
        this.l = null;
        this.items = null;
    }
}
