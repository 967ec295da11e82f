package com.talvafen.panther.sdk.feature.ads.provider.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import timber.log.Timber

/**
 * Callback for initial app open ad loading.
 *
 * @param onComplete Called when loading completes (success or failure)
 */
internal class AdMobAppOpenLoadCallback(
    private val onComplete: () -> Unit
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        AdMobAdsProvider.apply {
            appOpenAd = ad
            adState = adState.reset()
        }
        Timber.tag("AdMobAds").d("App open ad loaded")
        // Runs after the ad is stored, so the caller can use it at once.
        onComplete()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Timber.tag("AdMobAds").d("Failed to load: ${loadAdError.message}")
        // Clears any earlier ad so a stale one is not shown; onComplete still runs, so the caller
        // never waits forever.
        AdMobAdsProvider.appOpenAd = null
        onComplete()
    }
}
