/*
 * Callback that maps a zzhs event's zza through zzib.zza, wraps it in a zzae and delivers it to
 * the ResultHolder. The int constructor ignores its argument.
 */
package app.bridge;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.wearable.internal.zzae;
import com.google.android.gms.wearable.internal.zzhs;
import com.google.android.gms.wearable.internal.zzib;

public final class WearableEventResultHolder extends BaseWearableCallbacks {

    public WearableEventResultHolder(BaseImplementation.ResultHolder resultholder) {
        super(resultholder);
    }

    @Override
    public final void zzJ(zzhs hs) {
        zzae ae = new zzae(zzib.zza(hs.zza));
        deliverResult(ae);
    }

    public WearableEventResultHolder(BaseImplementation.ResultHolder resultholder, int i) {
        super(resultholder);
    }
}
