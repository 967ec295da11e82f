/*
 * Forwards ad load failures to its owner: when loading fails, the error is converted by the static
 * b method of the owner's class and passed to the owner's g method along with the stored ad unit
 * id.
 */
package app.bridge;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.zzdvz;

public final class AdLoadErrorListener extends AdListener {
    public final zzdvz owner;
    public final String adUnitId;

    public AdLoadErrorListener(zzdvz owner, String adUnitId) {
        this.adUnitId = adUnitId;
        this.owner = owner;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.owner.g(zzdvz.b(loadAdError), this.adUnitId);
    }
}
