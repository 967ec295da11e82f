/*
 * Relays interstitial load results to a zzdvz. Failures are converted by zzdvz.b and reported with
 * the request id; a loaded ad is reported with both the ad unit id and the request id.
 */
package okhttp3;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzdvz;

public final class Dl1 extends InterstitialAdLoadCallback {
    public final String c;
    public final String d;
    public final zzdvz e;

    /**
     * The constructor's argument order differs from the field order: c holds the ad unit id and d
     * holds the request id.
     */
    public Dl1(zzdvz loader, String adUnitId, String requestId) {
        this.c = adUnitId;
        this.d = requestId;
        this.e = loader;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        this.e.g(zzdvz.b(loadAdError), this.d);
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        this.e.zzg(this.c, interstitialAd, this.d);
    }
}
