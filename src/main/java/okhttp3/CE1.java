/*
 * Immutable holder that groups a zzvd, a zzvc and a yE1 in fields a, b and c.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzvc;
import com.google.android.gms.internal.ads.zzvd;

public final class CE1 {
    public final zzvd a;
    public final zzvc b;
    public final yE1 c;

    public CE1(zzvd first, zzvc second, yE1 third) {
        this.a = first;
        this.b = second;
        this.c = third;
    }
}
