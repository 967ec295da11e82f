/*
 * Converts a JSON message into a consent code and a timestamp and passes both to the stored zzbya
 * through zzb.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzbya;
import com.google.android.gms.internal.ads.zzcle;

import org.json.JSONObject;

public final class NpaConsentListener implements zzcle {
    public final zzbya consentStore;

    public NpaConsentListener(zzbya consentStore) {
        this.consentStore = consentStore;
    }

    @Override // com.google.android.gms.internal.ads.zzcle
    public final void zza(JSONObject json) {
        long optLong = json.optLong("timestamp");
        // npa_reset takes precedence over npa. A reset gives -1, npa true gives 1, anything else
        // gives 0, and a missing timestamp reads as 0.
        int i = 0;
        if (json.optBoolean("npa_reset")) {
            i = -1;
        } else if (json.optBoolean("npa")) {
            i = 1;
        }
        this.consentStore.zzb(i, optLong);
    }
}
