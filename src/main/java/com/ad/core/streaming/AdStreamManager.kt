/*
 * AdStreamManager plays a content stream through a ProxyPlayer and inserts ad breaks into it. A
 * subclass turns player metadata into calls to adBreakDetected. The first such call creates an
 * AdBreakManager, attaches it to the player and tells the listeners, and every call adds an ad
 * built from the event URL. A Runnable posted on the main looper ends the break through
 * adBreakFinished; each new detection cancels it and posts it again with a new delay.
 * playMediaFile plays one ad URL directly and sets isPlayingExtendedAd, so stop leaves the break
 * running. cleanup detaches the player listener and clears the timeout task, so later detections
 * schedule no timeout.
 */
package com.ad.core.streaming

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.AdvertisementSettings
import com.ad.core.ProxyPlayer
import com.ad.core.ProxyPlayerOutEventListener
import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.CompanionAds
import com.ad.core.adFetcher.model.Creative
import com.ad.core.adFetcher.model.InLine
import com.ad.core.adFetcher.model.Linear
import com.ad.core.analytics.defaultAnalyticsParams
import com.ad.core.module.AdDataForModules
import com.ad.core.module.ModuleManager
import com.ad.core.utils.common.extension.toMillisecondsTimestamp
import com.obleno.common.AdPlayer
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.analytics.AnalyticsLifecycle
import com.obleno.core.player.AdPlayerFactory
import com.obleno.core.playback.AdFromUrlSettingsCallback
import com.obleno.core.playback.AdStreamPlayerListener
import com.obleno.core.playback2.AdBreakManager

/**
 * Base implementation which manages simple ad insertion into streaming content.
 */
abstract class AdStreamManager(configuration: AdManagerStreamingSettings?) {

    private val buffer = StringBuilder()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Ends the current break when it fires. cleanup sets it to null, and after that every `?.let`
     * that would post or cancel it does nothing.
     */
    private var adBreakTimeoutTask: Runnable? = Runnable { adBreakFinished() }
    internal var adBreakManager: AdBreakManager? = null
    /**
     * With no configuration this defaults to true, while audio focus management defaults to false.
     */
    val automaticallySecureConnectionForAdURL: Boolean =
        configuration?.automaticallySecureConnectionForAdURL ?: true
    val automaticallyManageAudioFocus =
        configuration?.automaticallyManageAudioFocus ?: false
    /**
     * A value of -1 means no break timing has been computed yet. adBreakDetected sets it from the
     * event timestamp, and playMediaFile resets it to -1.
     */
    private var callbackDelayMillis = -1L
    var player: ProxyPlayer
    var playerListener:
            ProxyPlayerOutEventListener? =
        AdStreamPlayerListener(
            this
        )
    var latestUri: Uri? = null
    private var stopRequested = true
    /**
     * Holds the uptime at which the break timeout was last posted. playMediaFile sets it back to
     * zero.
     */
    private var lastUptimeMillis = 0L
    private var pendingTimestamp: Long? = null
    private val interactivityString = "adwData="

    /**
     * Exposes the break manager as its base type. It is null between breaks.
     */
    internal val currentAdBaseManager: AdBaseManager?
        get() = adBreakManager

    val settings = configuration

    init {
        val customAdPlayer = configuration?.adPlayerInstance
        // The caller's player is used only when both the configuration and its adPlayerInstance
        // are present. Asset caching is turned off, and the enqueue hint comes from the
        // configuration.
        val adPlayerImplementation = if (configuration != null && customAdPlayer != null) {
            customAdPlayer.setCacheAssetsHint(false)
            customAdPlayer.setEnqueueEnabledHint(configuration.enqueueEnabled)
            customAdPlayer
        } else {
            // Otherwise an internal player comes from the factory, and only the audio focus flag
            // is passed on from the settings.
            AdPlayerFactory.tryToGetInternalAdPlayerInstance(
                false,
                false,
                null,
                automaticallyManageAudioFocus
            )
        }
        player = ProxyPlayer(adPlayerImplementation)
        // The listener is registered once at construction and removed in cleanup.
        playerListener?.let {
            player.addListener(it)
        }
    }

    open fun onFirstChunkPlay() {}
    /**
     * Set to true by playMediaFile and back to false by playUri. stop reads it to decide whether
     * to end the break.
     */
    var isPlayingExtendedAd = false

    /**
     * Interface to be notified of changes to [AdStreamManager].
     */
    interface Listener {
        /**
         * Called when playing a [uri].
         */
        fun willStartPlayingUrl(streamManager: AdStreamManager, uri: Uri)

        /**
         * Called when pausing a [uri].
         */
        fun didPausePlayingUrl(streamManager: AdStreamManager, uri: Uri)

        /**
         * Called when resuming a [uri].
         */
        fun didResumePlayingUrl(streamManager: AdStreamManager, uri: Uri)

        /**
         * Called when finishing a [uri].
         */
        fun didFinishPlayingUrl(streamManager: AdStreamManager, uri: Uri)

        /**
         * Called when receiving a [metadataItem].
         */
        fun onMetadataChanged(streamManager: AdStreamManager, metadataItem: AdPlayer.MetadataItem)

        /**
         * Called when receiving DVR information.
         */
        fun onDvrMetadataReceived(streamManager: AdStreamManager, dvrBufferInfo: DvrBufferInfo?)

        /**
         * Called when [AdBreakManager] ended.
         */
        fun adBreakEnded(streamManager: AdStreamManager, adBaseManager: AdBaseManager)

        /**
         * Called when [AdBreakManager] started.
         */
        fun adBreakStarted(streamManager: AdStreamManager, adBaseManager: AdBaseManager)

        /**
         * Called when receiving [error].
         */
        fun onError(streamManager: AdStreamManager, error: Error)
    }

    /**
     * This list is public and mutable. addListener keeps it free of duplicates, but direct writes
     * to the list skip that check.
     */
    var listenerList = mutableListOf<Listener>()

    open fun cleanup() {
        this.playerListener?.let { unregisteredListener ->
            this.player.removeListener(unregisteredListener)
        }
        // Once this is null, a second cleanup call removes nothing from the player.
        this@AdStreamManager.playerListener = null

        adBreakTimeoutTask?.let {
            mainHandler.removeCallbacks(it)
        }
        adBreakTimeoutTask = null
    }

    /**
     * Assign [listener] to start receiving [AdStreamManager] callbacks.
     */
    fun addListener(listener: Listener) {
        // Adding the same listener again is ignored, so each listener gets one callback per event.
        if (listener !in listenerList) {
            listenerList.add(listener)
        }
    }

    /**
     * Unregister [listener] so it won't receive any [AdStreamManager] callbacks anymore.
     */
    fun removeListener(listener: Listener) {
        listenerList.remove(listener)
    }

    // A missing item, or a value ending with a comma once quotes are trimmed, counts as complete.
    private fun isMetadataComplete(metadataItem: AdPlayer.MetadataItem?): Boolean {
        // Example: a value of 'a,b,' becomes a,b, after trimming, which ends with a comma, so the
        // result is true. A value that is empty after trimming makes last() throw.
        return metadataItem == null || metadataItem.value.trim('\'').last() == ','
    }

    internal fun playMediaFile(ad: AdDataForModules): Boolean {
        // Cancels any pending break timeout first, so the break does not end while this ad plays.
        adBreakTimeoutTask?.let { mainHandler.removeCallbacks(it) }
        lastUptimeMillis = 0L
        callbackDelayMillis = -1L
        player.reset()

        val mediaUrlString = ad.mediaUrlString ?: return false
        try {
            val isValidUrl = Patterns.WEB_URL.matcher(mediaUrlString).matches()
                    || mediaUrlString.startsWith("rawresource://")
            if (!isValidUrl) {
                return false
            }
            isPlayingExtendedAd = true
            player.enqueue(mediaUrlString, 0)
            player.load(mediaUrlString)
            player.play()
            // Registers the ad with the active break manager with no timestamp or elapsed time. If
            // no break is active, the ad still plays but is not registered.
            adBreakManager?.insertAd(ad, null, null, true)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * When externalTrigger is true, listeners are not told that playback is starting. Any
     * exception is swallowed, so latestUri keeps its old value if enqueue or load throws.
     */
    fun playUri(uri: Uri, externalTrigger: Boolean) {
        try {
            isPlayingExtendedAd = false
            player.enqueue(uri.toString(), 0)
            player.load(uri.toString())
            if (!externalTrigger) {
                listenerList.forEach {
                    it.willStartPlayingUrl(this@AdStreamManager, uri)
                }
            }
            latestUri = uri
            player.play()
        } catch (e: Exception) {
        }
    }

    // load ad from the event url into the adBreakManger
    @VisibleForTesting
    internal fun getAdFromUrl(url: String?, id: String?, timestamp: Double, timeElapsed: Long) {
        // Builds a bare ad skeleton: one creative with an empty Linear and no companions.
        val linear = Linear()
        val companions = CompanionAds(null, mutableListOf(), null)
        val creatives = mutableListOf(Creative(null, null, null, null, null, null, linear, companionAds = companions))
        val inline = InLine(null, null, null, null, null, null, null, null, null, null, null, null, creatives)
        val vastData = Ad(null, null, null, null, inline)
        val adEntity = AdDataImpl(vastData = vastData, companionAds = emptyList())
        // With a URL, AdFromUrlSettingsCallback receives the entity and takes over loading, so the
        // method returns early. The code below runs only when the URL is null or
        // getAdvertisingSettings throws.
        if (url != null) {
            try {
                AdvertisementSettings.getAdvertisingSettings(
                    AdFromUrlSettingsCallback(
                        this, url, adEntity, id, timestamp, timeElapsed
                    )
                )
                return
            } catch (e: Exception) {
                // The error message is cut to 200 characters before it is logged.
                val message = e.message ?: "unknown"
                AdSDK.analytics?.log(
                    AnalyticsEvent(
                        "ad-stream-manager-load-ad-error",
                        "ADREN",
                        AnalyticsCollector.Level.ERROR,
                        linkedMapOf(
                            "error" to SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString(),
                            "errorMessage" to message.take(200)
                        )
                    )
                )
            }
        }

        adEntity.id = id
        // The break's analytics lifecycle is created on first use, from the break's custom data.
        if (adBreakManager?.analyticsLifecycle == null) {
            adBreakManager?.analyticsLifecycle = AnalyticsLifecycle(adBreakManager?.analyticsCustomData)
        }
        // Does nothing when no break manager exists.
        adBreakManager?.insertAd(adEntity, timestamp, timeElapsed, false)
    }

    abstract fun onMetadataFromPlayer(metadata: List<AdPlayer.MetadataItem>, timeElapsed: Long)
    fun companionDetected(adId: String, htmlData: String) {
        adBreakManager?.addCompanion(adId, htmlData)
    }

    fun markCompanionOnAd(adId: String) {
        adBreakManager?.markCompanionOnAd(adId)
    }

    /**
     * Example: if the timestamp converts to 30000 ms and the event arrived at uptime 1000 while
     * uptime is now 1500, the processing delay is 500 ms. The break timeout is then posted for
     * 29500 ms.
     */
    fun adBreakDetected(url: String?, id: String?, timestamp: Double, timeElapsed: Long) {
        val processingDelay = Utils.getUptimeMillis() - timeElapsed
        callbackDelayMillis = timestamp.toMillisecondsTimestamp() - processingDelay
        // Only the first detection of a break creates the manager and fires adBreakStarted. Later
        // detections reuse the manager and only push back the timeout.
        if (adBreakManager == null) {
            val newAdBreakManager = AdBreakManager()
            adBreakManager = newAdBreakManager
            newAdBreakManager.adBreakViewId = settings?.videoViewId
            listenerList.forEach { it.adBreakStarted(this@AdStreamManager, newAdBreakManager) }
            AdSDK.analytics?.log(
                AnalyticsEvent(
                    "ad-stream-manager-ad-break-started",
                    "ADREN",
                    AnalyticsCollector.Level.INFO,
                    defaultAnalyticsParams(
                        adBreakManager,
                        adBreakManager?.currentAd,
                        null
                    ),
                    adBreakManager?.analyticsLifecycle?.customData?.params?.toMap()
                )
            )
            // Modules are told about the new manager before it is activated on the player.
            ModuleManager.adBaseManagerCreatedWith(newAdBreakManager)
            adBreakManager?.activate(player)
        }
        if (adBreakManager != null) {
            lastUptimeMillis = Utils.getUptimeMillis()
            adBreakTimeoutTask?.let {
                mainHandler.removeCallbacks(it)
                // Removing the task first keeps at most one timeout pending. Handler runs a zero
                // or negative delay as soon as the main looper reaches it.
                mainHandler.postDelayed(it, callbackDelayMillis)
            }
        }
        getAdFromUrl(url, id, timestamp, timeElapsed)
    }

    /**
     * Does nothing when no break is active. The steps run in order: cancel the timeout,
     * deactivate, notify listeners, log, then clear the field. Logging comes before clearing, so
     * the analytics parameters still come from the ending break.
     */
    fun adBreakFinished() {
        adBreakManager?.let { adBreak ->
            adBreakTimeoutTask?.let {
                mainHandler.removeCallbacks(it)
            }
            adBreak.deactivate()
            listenerList.forEach { it.adBreakEnded(this@AdStreamManager, adBreak) }
            AdSDK.analytics?.log(
                AnalyticsEvent(
                    "ad-stream-manager-ad-break-ended",
                    "ADREN",
                    AnalyticsCollector.Level.INFO,
                    defaultAnalyticsParams(
                        adBreakManager,
                        adBreakManager?.currentAd,
                        null
                    ),
                    adBreakManager?.analyticsLifecycle?.customData?.params?.toMap()
                )
            )
            // Clearing the field lets the next adBreakDetected call create a fresh manager.
            adBreakManager = null
        }
    }

    @VisibleForTesting
    internal fun logPlayError(error: String) {
        AdSDK.analytics?.log(
            AnalyticsEvent(
                "ad-stream-manager-play-error",
                "ADREN",
                AnalyticsCollector.Level.ERROR,
                linkedMapOf(
                    "error" to SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString(),
                    "errorMessage" to error.take(200)
                )
            )
        )
    }

    open fun stop() {
        stopRequested = true
        // While a directly played ad is running, the break is left active. Only the player is
        // reset.
        if (!isPlayingExtendedAd) {
            adBreakFinished()
        }
        player.reset()
    }

    fun pause() {
        player.pause()
    }

    open fun play(url: String) {
        try {
            val isValidUrl = Patterns.WEB_URL.matcher(url).matches()
            if (!isValidUrl) {
                return
            }
            val uri = Uri.parse(url)
            playUri(uri, false)
        } catch (e: Exception) {
            logPlayError(e.message ?: "unknown")
        }
    }

    /**
     * Resumes the player directly. No listener callback is sent.
     */
    fun resume() {
        player.play()
    }
}
