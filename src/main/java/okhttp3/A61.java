/*
 * Holds three mutable fields a, b and c alongside a final zzbu that is set at construction.
 */
package okhttp3;

import com.google.android.gms.internal.wearable.zzbu;

public final class A61 {
    public int a;
    public long b;
    public Object c;
    public final zzbu d;

    public A61() {
        // Reads the static field, then always fails.
        int staticValue = zzbu.zzb;
        throw null;
    }

    public A61(zzbu d) {
        // getClass throws NullPointerException for a null argument, so d is never null afterward.
        d.getClass();
        this.d = d;
    }
}
