/*
 * Shows an InMobi native ad inside the base pre-roll dialog, either by reusing a view handed in
 * beforehand or by creating and loading a new one. Callers set the placement, the timer config and
 * optionally a preloaded view before the dialog's view is created. The base calls getAdContentView
 * before loadAd, so loadAd works on the view just stored. A successful load records a displayed
 * event, a failed load goes to handleAdFailed, and video completion goes to handleAdCompleted.
 */
package com.talvafen.panther.sdk.feature.ads.preroll

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.talvafen.panther.sdk.analytics.AdAnalyticsEventManager
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.ads.provider.inmobi.InMobiNativeAdView
import timber.log.Timber

/**
 * Pre-roll dialog specifically for InMobi ads
 */
class InMobiPreRollDialog : BasePreRollDialog() {
    
    private var adView: InMobiNativeAdView? = null
    /**
     * Set only by setPreLoadedAdView; it decides both which branch getAdContentView takes and
     * whether loadAd fetches an ad at all.
     */
    private var preLoaded: Boolean = false
    /**
     * Passed to the provider as the placement string and to analytics as adProviderId; it stays 0
     * if setVideoPlacement is never called.
     */
    private var videoPlacement: Long = 0
    private var placementId: String = ""
    private var timerConfig: TimerConfig? = null
    
    /**
     * Set the video placement and placement ID
     */
    fun setVideoPlacement(videoPlacement: Long, placementId: String) {
        this.videoPlacement = videoPlacement
        this.placementId = placementId
    }
    
    /**
     * Set the timer configuration for this dialog
     */
    fun setTimerConfig(config: TimerConfig) {
        this.timerConfig = config
    }
    
    /**
     * Set a pre-loaded InMobi ad view
     */
    fun setPreLoadedAdView(adView: InMobiNativeAdView) {
        this.adView = adView
        this.preLoaded = true
    }
    
    override fun getAdContentView(): View {
        // The preloaded view gets the same centered, full-width, wrap-height params as a new view,
        // so both fit the base container the same way.
        if (preLoaded && adView != null) {
            // Use pre-loaded ad view
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            adView!!.layoutParams = params
            
            Timber.d("[INMOBI_PREROLL] Using pre-loaded ad view")
            return adView!!
        } else {
            // Create new ad view
            adView = InMobiNativeAdView(requireContext()).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            }
            Timber.d("[INMOBI_PREROLL] Created new ad view")
            return adView!!
        }
    }
    
    /**
     * The base onViewCreated runs this after getAdContentView, so adView is already set here; in
     * the preloaded case only the displayed event is recorded.
     */
    override fun loadAd() {
        if (preLoaded) {
            Timber.d("[INMOBI_PREROLL] Using pre-loaded ad")
            trackAnalyticsEvent(AdAnalyticsEventManager.EventType.AD_DISPLAYED)
        } else {
            // Load new ad
            adView?.loadAdViaProvider(
                placementIdString = videoPlacement.toString(),
                adId = placementId,
                onVideoCompleted = ::onVideoCompleted,
                onLoadListener = { _, result ->
                    when (result) {
                        is AdResult.Success -> {
                            Timber.d("[INMOBI_PREROLL] Ad loaded successfully")
                            trackAnalyticsEvent(AdAnalyticsEventManager.EventType.AD_DISPLAYED)
                        }
                        is AdResult.Failed -> {
                            Timber.e("[INMOBI_PREROLL] Ad failed: ${result.reason}")
                            handleAdFailed()
                        }
                        else -> handleAdFailed()
                    }
                }
            )
        }
    }
    
    /**
     * The base calls this on completion, on failure and in onDestroyView, so it can run more than
     * once; nulling adView makes later calls do nothing through the safe call.
     */
    override fun cleanup() {
        adView?.cleanup()
        adView = null
    }
    
    override fun getTimerConfig(): TimerConfig {
        // With no config set, the dialog auto-closes after 10 seconds and shows the close button
        // after 5.
        return timerConfig ?: TimerConfig(
            autoCloseTime = 10,
            closeButtonTime = 5
        )
    }
    
    private fun onVideoCompleted() {
        Timber.d("[INMOBI_PREROLL] Video completed")
        // When video completes, dismiss the ad and proceed with content
        handleAdCompleted()
    }
    
    /**
     * Nothing is sent when the fragment has no activity, and any exception is only logged so
     * analytics cannot interrupt the ad flow.
     */
    private fun trackAnalyticsEvent(eventType: AdAnalyticsEventManager.EventType) {
        try {
            val currentActivity = activity
            if (currentActivity != null) {
                AdAnalyticsEventManager.launchAnalyticsEvent(
                    eventType = eventType,
                    adType = AdAnalyticsEventManager.AdType.NATIVE,
                    adProvider = AdAnalyticsEventManager.AdProvider.INMOBI,
                    adPlacement = AdAnalyticsEventManager.AdPlacement.PRE_ROLL,
                    placementId = placementId,
                    adProviderId = videoPlacement.toString(),
                    screenName = currentActivity::class.simpleName
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "[INMOBI_PREROLL] Analytics failed")
        }
    }
}
