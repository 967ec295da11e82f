/*
 * Relays a rewarded ad load result to a zzdvz and tags both outcomes with the same tag string.
 * Success passes the ad unit ID and the loaded ad to zzg. Failure converts the LoadAdError with
 * the static zzdvz.b and passes the result to g.
 */
package app.bridge;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.ads.zzdvz;

public final class RewardedAdLoadCallbackAdapter extends RewardedAdLoadCallback {
    public final zzdvz listener;
    public final String tag;
    public final String adUnitId;

    /**
     * Argument order differs from the field order: the listener comes first, the ad unit ID second
     * and the tag third.
     */
    public RewardedAdLoadCallbackAdapter(zzdvz resultStore, String adUnitId, String str) {
        this.adUnitId = adUnitId;
        this.tag = str;
        this.listener = resultStore;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        this.listener.g(zzdvz.b(loadAdError), this.tag);
    }

    @Override
    public final void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        RewardedAd ad = rewardedAd;
        this.listener.zzg(this.adUnitId, ad, this.tag);
    }
}
