/*
 * Extends zzdj and adds no state: both constructors do nothing, ignoring any zzdvc passed, and zze
 * discards its argument.
 */
package okhttp3;

import com.google.android.gms.ads.internal.client.zzdj;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzdvc;

import javax.annotation.Nullable;

public final class zl1 extends zzdj {

    public zl1(zzdvc source) {
    }

    @Override
    public final void zze(@Nullable zze value) {
    }

    public zl1() {
    }
}
