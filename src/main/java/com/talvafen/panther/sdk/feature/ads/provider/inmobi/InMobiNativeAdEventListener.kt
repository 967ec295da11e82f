/*
 * Receives InMobi lifecycle events for one native ad and passes them to the owning view and a
 * result callback. A successful load asks the view to render the ad, then reports Success. A
 * failed load resets the view, then reports Failed. Clicks go to the view's event tracking.
 * Full-screen display and dismissal are only logged.
 */
package com.talvafen.panther.sdk.feature.ads.provider.inmobi

import android.app.Activity
import com.talvafen.panther.sdk.analytics.AdAnalyticsEventManager
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.NativeAdEventListener
import timber.log.Timber

/**
 * InMobi native ad event listener that handles ad lifecycle callbacks.
 *
 * Delegates rendering to [InMobiNativeAdView].
 */
internal class InMobiNativeAdEventListener(
    private val adProviderId: String,
    private val view: InMobiNativeAdView,
    private val activity: Activity,
    private val callback: (InMobiNative, AdResult) -> Unit
) : NativeAdEventListener() {

    override fun onAdLoadSucceeded(nativeAd: InMobiNative, adMetaInfo: AdMetaInfo) {
        super.onAdLoadSucceeded(nativeAd, adMetaInfo)
        // When created by loadAdViaProvider, adProviderId holds the logging placement identifier,
        // not the numeric InMobi placement.
        Timber.d("[INMOBI_VIEW] Ad loaded successfully for: $adProviderId")
        // The view renders first, so the render request has been made before the caller receives
        // Success.
        view.renderAd(nativeAd, activity)
        callback(nativeAd, AdResult.Success)
    }

    override fun onAdLoadFailed(nativeAd: InMobiNative, status: InMobiAdRequestStatus) {
        Timber.e("[INMOBI_VIEW] Ad load failed for: $adProviderId - ${status.message}")
        view.resetAd()
        // A null status message is replaced by "Load failed".
        callback(nativeAd, AdResult.Failed(status.message ?: "Load failed"))
    }

    override fun onAdFullScreenDisplayed(nativeAd: InMobiNative) {
        Timber.d("[INMOBI_VIEW] Ad full screen displayed")
    }

    override fun onAdFullScreenDismissed(nativeAd: InMobiNative) {
        Timber.d("[INMOBI_VIEW] Ad full screen dismissed")
    }

    override fun onAdClicked(nativeAd: InMobiNative) {
        Timber.d("[INMOBI_VIEW] Ad clicked for: $adProviderId")
        view.trackEvent(activity, AdAnalyticsEventManager.EventType.AD_CLICKED)
    }
}
