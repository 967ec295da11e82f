package com.talvafen.panther.sdk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.talvafen.panther.sdk.analytics.AdAnalyticsEventManager
import com.talvafen.panther.sdk.commons.utils.EmbeddingManager
import com.talvafen.panther.sdk.feature.ads.cache.ReviveAdCache
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The full-screen app-start ad: either the app's HTML start embedding or the Revive app-start ad
 * (its HTML from [ReviveAdCache]). The close button shows after the close-button time, the ad
 * closes by itself after the auto-close time, and then the app goes on to its main screen.
 */
class BALHTMLPreRollActivity : AppCompatActivity() {

    private var closed = false
    private var timerJob: Job? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bal_html_pre_roll)
        val webView = findViewById<WebView>(R.id.webViewHtmlPreRoll)
        val background = getColor(com.talvafen.commons.R.color.balBgPrimary)
        val embeddingId = intent.getIntExtra(EXTRA_EMBEDDING_ID, NO_EMBEDDING)

        if (embeddingId != NO_EMBEDDING) {
            EmbeddingManager.loadHTMLEmbedding(
                targetId = embeddingId.toString(),
                webView = webView,
                backgroundColor = background,
                embeddingType = EmbeddingManager.EmbeddingType.APPSTART
            )
            startTimers(DEFAULT_AUTO_CLOSE_TIME, DEFAULT_CLOSE_BUTTON_TIME)
        } else {
            val html = ReviveAdCache.htmlContent
            if (html.isNullOrEmpty()) {
                close()
                return
            }
            EmbeddingManager.loadHTMLEmbedding(
                targetId = "",
                webView = webView,
                backgroundColor = background,
                embeddingType = EmbeddingManager.EmbeddingType.HOME,
                htmlStr = html
            )
            webView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) trackReviveEvent(AdAnalyticsEventManager.EventType.AD_CLICKED)
                false
            }
            trackReviveEvent(AdAnalyticsEventManager.EventType.AD_DISPLAYED)
            startTimers(
                ReviveAdCache.autoCloseTime ?: DEFAULT_AUTO_CLOSE_TIME,
                ReviveAdCache.closeButtonTime ?: DEFAULT_CLOSE_BUTTON_TIME
            )
        }

        findViewById<ImageView>(R.id.imgCloseButton).setOnClickListener { close() }
        // Back does not skip the ad; only the close button or the auto-close end it.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        })
    }

    private fun startTimers(autoCloseTime: Int, closeButtonTime: Int) {
        val closeButton = findViewById<ImageView>(R.id.imgCloseButton)
        val timerText = findViewById<TextView>(R.id.txtCloseButtonTimer)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.max = autoCloseTime.coerceAtLeast(1)
        closeButton.visibility = if (closeButtonTime > 0) View.GONE else View.VISIBLE
        timerJob = lifecycleScope.launch {
            for (second in 0 until autoCloseTime) {
                progressBar.progress = second
                val left = closeButtonTime - second
                timerText.text = if (left > 0) left.toString() else ""
                if (left <= 0) closeButton.visibility = View.VISIBLE
                delay(1000)
            }
            close()
        }
    }

    private fun trackReviveEvent(eventType: AdAnalyticsEventManager.EventType) {
        AdAnalyticsEventManager.launchAnalyticsEvent(
            eventType = eventType,
            adType = AdAnalyticsEventManager.AdType.REVIVE,
            adProvider = AdAnalyticsEventManager.AdProvider.REVIVE,
            adPlacement = AdAnalyticsEventManager.AdPlacement.APP_START,
            placementId = AdsConfigRepository.getAppStartPlacementId(),
            screenName = this::class.simpleName
        )
    }

    /** Ends the ad once and goes on to the app. */
    private fun close() {
        if (closed) return
        closed = true
        timerJob?.cancel()
        BALPlayer.startBALSDK(this)
        finish()
    }

    companion object {
        private const val EXTRA_EMBEDDING_ID = "embedding_id"
        private const val NO_EMBEDDING = -1
        private const val DEFAULT_AUTO_CLOSE_TIME = 15
        private const val DEFAULT_CLOSE_BUTTON_TIME = 5

        /** Shows the app's HTML start embedding [embeddingId]. */
        @JvmStatic
        fun startPreRollActivity(activity: Activity, embeddingId: Int) {
            activity.startActivity(
                Intent(activity, BALHTMLPreRollActivity::class.java).putExtra(EXTRA_EMBEDDING_ID, embeddingId)
            )
        }

        /** Shows the Revive app-start ad held in [ReviveAdCache]. */
        @JvmStatic
        fun startPreRollReviveActivity(activity: Activity) {
            activity.startActivity(Intent(activity, BALHTMLPreRollActivity::class.java))
        }
    }
}
