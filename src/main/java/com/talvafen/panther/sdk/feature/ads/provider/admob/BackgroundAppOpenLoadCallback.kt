package com.talvafen.panther.sdk.feature.ads.provider.admob

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import timber.log.Timber

/**
 * Callback for app open ad loading when the app returns from background.
 *
 * Shows the ad as soon as it is loaded, if showing is currently allowed.
 *
 * @param activity Activity for showing the ad
 */
internal class BackgroundAppOpenLoadCallback(
    private val activity: Activity
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        with(AdMobAdsProvider) {
            appOpenAd = ad
            // Storing the ad and resetting state come before the show check, so canShowAppOpenAd
            // sees the fresh ad rather than the previous one.
            adState = adState.reset()

            if (canShowAppOpenAd()) {
                // The show check is skipped because canShowAppOpenAd was just evaluated, and the
                // dismissal callback is empty because no caller waits on this load.
                showAppOpenAd(activity, showCheckEnabled = false) { }
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Timber.tag("AdMobAds").d("Failed to load for background return: ${loadAdError.message}")
    }
}
