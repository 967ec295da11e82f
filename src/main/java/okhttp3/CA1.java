/*
 * Result callback that turns a wearable response into a zzcx result and hands it to the
 * superclass's a method.
 */
package okhttp3;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.internal.zzcx;
import com.google.android.gms.wearable.internal.zzdr;
import com.google.android.gms.wearable.internal.zzib;

public final class CA1 extends sA1 {
    public CA1(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzj(zzdr response) {
        // Maps the response's zza field through zzib.zza, pairs that with its zzb field, and
        // delivers the new zzcx through the inherited a.
        a(new zzcx(zzib.zza(response.zza), response.zzb));
    }

    public CA1(BaseImplementation.ResultHolder resultHolder, int marker) {
        super(resultHolder);
    }
}
