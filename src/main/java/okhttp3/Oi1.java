/*
 * oi1 subclass that walks a zzde list. It passes the list size and starting index to the
 * superclass, and a returns the element at the requested index.
 */
package okhttp3;

import com.google.android.gms.internal.consent_sdk.zzde;

public final class Oi1 extends oi1 {
    public final zzde c;

    public Oi1(zzde list, int index) {
        super(list.size(), index);
        this.c = list;
    }

    @Override
    public final Object a(int index) {
        return this.c.get(index);
    }
}
