/*
 * Hosts one InMobi native ad in a FrameLayout. loadAdViaProvider launches the load on a
 * main-thread scope that the view creates lazily and keeps. renderAd stores an ad, swaps in its
 * primary view and records a display. resetAd drops the ad, cleanup also cancels the scope, and
 * every analytics event reports the stored placementId.
 */
package com.talvafen.panther.sdk.feature.ads.provider.inmobi

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.inmobi.ads.InMobiNative
import com.talvafen.panther.sdk.analytics.AdAnalyticsEventManager
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The view that holds one InMobi native ad: it loads the ad for a placement, shows its primary
 * view once loaded, reports the ad's analytics and releases the ad again.
 */
class InMobiNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The ad being loaded or shown; null when none. */
    var nativeAd: InMobiNative? = null

    /**
     * Holds the adId of the last load, which trackEvent reports as placementId.
     */
    private var placementId: String? = null
    /**
     * SupervisorJob keeps one failed load from cancelling the others.
     */
    private var scope: CoroutineScope? = null

    /**
     * Loads the ad of the InMobi placement [placementIdString] for the app's placement [adId]; the
     * result reaches [onLoadListener] (nothing comes for a placement id that is not a number).
     */
    fun loadAdViaProvider(
        placementIdString: String,
        adId: String,
        onVideoCompleted: (() -> Unit)? = null,
        onLoadListener: (InMobiNative, AdResult) -> Unit
    ) {
        // Without an Activity context the call returns and onLoadListener never runs.
        val activity = context as? Activity ?: return
        placementId = adId
        val loadScope = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main).also { scope = it }
        loadScope.launch {
            // Passes five arguments, so it resolves to a different overload, not to this function.
            loadAdViaProvider(placementIdString, adId, activity, onVideoCompleted, onLoadListener)
        }
    }

    /** Shows the loaded ad's primary view, as wide as this view. */
    fun renderAd(ad: InMobiNative, activity: Activity) {
        nativeAd = ad
        // Clears the previous ad's view so only one is shown.
        removeAllViews()
        // Before layout the view's width is 0, so the screen width is used.
        val width = if (width > 0) width else activity.resources.displayMetrics.widthPixels
        ad.getPrimaryViewOfWidth(activity, null, this, width)?.let { addView(it) }
        trackEvent(activity, AdAnalyticsEventManager.EventType.AD_DISPLAYED)
    }

    /** Drops the ad and its view. */
    fun resetAd() {
        nativeAd?.destroy()
        nativeAd = null
        removeAllViews()
    }

    fun trackEvent(activity: Activity, eventType: AdAnalyticsEventManager.EventType) {
        AdAnalyticsEventManager.launchAnalyticsEvent(
            eventType = eventType,
            adType = AdAnalyticsEventManager.AdType.NATIVE,
            adProvider = AdAnalyticsEventManager.AdProvider.INMOBI,
            adPlacement = AdAnalyticsEventManager.AdPlacement.HOME_SCREEN,
            placementId = placementId,
            screenName = activity::class.simpleName
        )
    }

    /** Releases the ad and stops a load still running. */
    fun cleanup() {
        // Nulled after cancelling, so the next load builds a fresh scope instead of launching on a
        // cancelled one.
        scope?.cancel()
        scope = null
        resetAd()
    }
}
