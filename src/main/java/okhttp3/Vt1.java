/*
 * Holds a zzgw schema along with public mutable count, offset, flags and value fields for callers
 * to fill in.
 */
package okhttp3;

import com.google.android.gms.internal.play_billing.zzgw;

public final class Vt1 {
    public final zzgw schema;
    public int count;
    public long offset;
    public int flags;
    public Object value;

    public Vt1() {
        // Reads static fields so that both classes are initialized.
        int registryState = zzgw.zzb;
        int defaultState = ZA1.d;
        this.schema = zzgw.d;
    }

    /**
     * A null schema throws NullPointerException; the no-argument constructor uses zzgw.d instead.
     */
    public Vt1(zzgw schema) {
        if (schema == null) {
            throw new NullPointerException();
        }
        this.schema = schema;
    }
}
