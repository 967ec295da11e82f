/*
 * Puts one Revive HTML ad into the base pre-roll dialog. Callers set the content first, and a
 * timer config if they want one. getAdContentView creates the WebView, loadAd fills it through
 * EmbeddingManager and reports display and clicks, and cleanup destroys it.
 */
package com.talvafen.panther.sdk.feature.ads.preroll

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.talvafen.panther.sdk.analytics.AdAnalyticsEventManager
import com.talvafen.panther.sdk.commons.utils.EmbeddingManager
import timber.log.Timber

/**
 * Pre-roll dialog for a Revive HTML ad: the ad's HTML in a web view, with the shared close
 * button and auto-close timer.
 */
class RevivePreRollDialog : BasePreRollDialog() {

    /** Set before the dialog is shown; read when its view is created. */
    private var html: String = ""
    /**
     * Both IDs feed the analytics events; zoneId is also the embedding target.
     */
    private var placementId: String = ""
    private var zoneId: String = ""
    /**
     * Null until setTimerConfig runs; getTimerConfig then uses its defaults.
     */
    private var timerConfig: TimerConfig? = null
    private var webView: WebView? = null

    /**
     * Must run before loadAd, which reads all three fields.
     */
    fun setReviveContent(html: String, placementId: String, zoneId: String) {
        this.html = html
        this.placementId = placementId
        this.zoneId = zoneId
    }

    fun setTimerConfig(config: TimerConfig) {
        this.timerConfig = config
    }

    override fun getAdContentView(): View {
        val view = WebView(requireContext())
        view.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Kept so that loadAd and cleanup reach the same view.
        webView = view
        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun loadAd() {
        // With no view there is nothing to fill, so no display event is sent either.
        val view = webView ?: return
        EmbeddingManager.loadHTMLEmbedding(
            targetId = zoneId,
            webView = view,
            backgroundColor = requireContext().getColor(com.talvafen.commons.R.color.balBgPrimary),
            embeddingType = EmbeddingManager.EmbeddingType.HOME,
            htmlStr = html
        )
        // Only ACTION_DOWN counts, so each gesture is one click; the web view still handles it.
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) trackAnalyticsEvent(AdAnalyticsEventManager.EventType.AD_CLICKED)
            false
        }
        // Sent once the load is handed to EmbeddingManager.
        trackAnalyticsEvent(AdAnalyticsEventManager.EventType.AD_DISPLAYED)
    }

    override fun cleanup() {
        // Clearing the field makes a later loadAd return early instead of using a destroyed view.
        webView?.destroy()
        webView = null
    }

    /**
     * Without a set config the defaults are 15 for auto close and 5 for the close button.
     */
    override fun getTimerConfig(): TimerConfig = timerConfig ?: TimerConfig(autoCloseTime = 15, closeButtonTime = 5)

    private fun trackAnalyticsEvent(eventType: AdAnalyticsEventManager.EventType) {
        // Once detached from its activity, the dialog drops the event.
        val currentActivity = activity ?: return
        try {
            AdAnalyticsEventManager.launchAnalyticsEvent(
                eventType = eventType,
                adType = AdAnalyticsEventManager.AdType.REVIVE,
                adProvider = AdAnalyticsEventManager.AdProvider.REVIVE,
                adPlacement = AdAnalyticsEventManager.AdPlacement.PRE_ROLL,
                placementId = placementId,
                adProviderId = zoneId,
                screenName = currentActivity::class.simpleName
            )
        } catch (e: Exception) {
            // Analytics errors are logged and swallowed so they do not break the dialog.
            Timber.e(e, "[REVIVE_PREROLL] Analytics failed")
        }
    }
}
