/*
 * Builds a schema for a message class. It first looks up the class's info through a composite of
 * Qy1.a and b, then chooses one of two schema kinds from that info.
 */
package app.bridge;

import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.internal.play_billing.v_2;
import com.google.android.gms.internal.play_billing.w_2;
import com.google.android.gms.internal.play_billing.zzhk;
import com.google.android.gms.internal.play_billing.zzhp;
import com.google.android.gms.internal.play_billing.zzim;

public final class bA1 implements pB1 {
    public static final wA1 b = new Xz1(0);
    public final wA1 a;

    public bA1() {
        // static reads kept for class initialization
        int ignored = ZA1.d;
        wA1[] factories = {Qy1.a, b};
        aA1 composite = new aA1(factories);
        byte[] emptyBytes = zzhp.zzb;
        this.a = composite;
    }

    @Override
    public final mB1 a(Class c) {
        int flags = w_2.b;
        if (!zzhk.class.isAssignableFrom(c)) {
            int ignored = ZA1.d;
        }
        qA1 info = this.a.a(c);
        // When zzb() holds, a v_2 is built from the codec, the lx1 extensions and the info's zza()
        // message.
        if (info.zzb()) {
            int ignored = ZA1.d;
            eC1 codec = w_2.a;
            Ow1 extensions = lx1.a();
            zzim message = info.zza();
            return new v_2(codec, extensions, message);
        }
        int ignored = ZA1.d;
        // Otherwise u_2.w assembles the schema. Extensions are passed only when zzc() is not 2:
        // zzc() == 2 gives 2 - 1 == 1, so null is passed.
        return u_2.w(c, info, UA1.a(), Rz1.a(), w_2.a, info.zzc() - 1 != 1 ? lx1.a() : null, lA1.a());
    }
}
