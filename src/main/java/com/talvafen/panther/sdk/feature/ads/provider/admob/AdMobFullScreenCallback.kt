package com.talvafen.panther.sdk.feature.ads.provider.admob

import android.app.Activity
import com.talvafen.panther.sdk.analytics.AdAnalyticsEventManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import timber.log.Timber

/**
 * Full screen content callback for AdMob ads.
 *
 * Tracks ad clicks, updates the ad state and calls the provided [onDismissed] callback.
 *
 * @param onDismissed Called when ad is dismissed or fails to show.
 */
internal class AdMobFullScreenCallback(
    private val onDismissed: () -> Unit,
    private val activity: Activity,
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        Timber.tag("AdMobAds").d("Ad showed fullscreen")
        // Marks the ad as showing only once the SDK confirms display, not when show was requested.
        AdMobAdsProvider.adState = AdMobAdsProvider.adState.withShowing(true)
    }

    override fun onAdDismissedFullScreenContent() {
        Timber.tag("AdMobAds").d("Ad dismissed")
        // Ad state is updated before onDismissed, so the caller sees the ad as closed.
        AdMobAdsProvider.onAdClosed()
        onDismissed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Timber.tag("AdMobAds").e("Failed to show: ${adError.message}")
        // A failed show is handled like a dismissal, so callers waiting on onDismissed are
        // released either way.
        AdMobAdsProvider.onAdClosed()
        onDismissed()
    }

    override fun onAdClicked() {
        AdMobAdsProvider.trackEvent(activity, AdAnalyticsEventManager.EventType.AD_CLICKED)
    }
}
