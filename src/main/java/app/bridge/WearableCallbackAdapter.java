/*
 * Callback that turns a zzeb event into a zzai result and hands it to the ResultHolder through
 * deliverResult. The int constructor ignores its argument.
 */
package app.bridge;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.internal.zzag;
import com.google.android.gms.wearable.internal.zzai;
import com.google.android.gms.wearable.internal.zzas;
import com.google.android.gms.wearable.internal.zzeb;
import com.google.android.gms.wearable.internal.zzib;

public final class WearableCallbackAdapter extends BaseWearableCallbacks {

    public WearableCallbackAdapter(BaseImplementation.ResultHolder resultholder) {
        super(resultholder);
    }

    @Override
    public final void zzn(zzeb eb) {
        // zza is always mapped through zzib.zza. zzb is wrapped in a zzag only when it is present;
        // a null zzb gives a null second argument.
        zzai ai = new zzai(
            zzib.zza(eb.zza),
            eb.zzb == null ? (zzas) null : new zzag(eb.zzb));
        deliverResult(ai);
    }

    public WearableCallbackAdapter(BaseImplementation.ResultHolder resultholder, int i) {
        super(resultholder);
    }
}
