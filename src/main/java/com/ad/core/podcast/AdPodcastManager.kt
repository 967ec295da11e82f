/*
 * Wraps a content player and a second player for extended ads, and sends play, pause, resume, skip
 * and stop to whichever one isPlayingExtendedAd marks as active. The constructor builds both
 * players, the download tracker, the listener objects and the play-head runnable, then attaches
 * the listeners. cleanup detaches them and nulls the helpers. internalPlay loads and starts
 * content, records latestUri and activates the ad break controller with both players. Play-head
 * ticks go through update, which passes progress to the ad break controller and reports it to
 * listeners.
 */
package com.ad.core.podcast

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import com.ad.core.AdSDK
import com.ad.core.ProxyPlayer
import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.module.AdDataForModules
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.common.AdPlayer
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.core.player.AdPlayerFactory
import com.obleno.core.adbreak.AdBreakController
import com.obleno.core.adbreak.DownloadTracker
import com.obleno.core.podcastlistener.PlayHeadMonitor
import com.obleno.core.podcastlistener.PodcastPlayerListener

/**
 * Subclasses may override play, seekTo, stop, cleanup and the empty hooks onEndPlayback and
 * onRadMetadata. Settings may be null, and then every derived option falls back to its default.
 */
abstract class AdPodcastManager(val settings: AdPodcastManagerSettings?) {

    // Listeners
    private val listenerList: ArrayList<Listener> = ArrayList()

    /**
     * This is the same list object, not a copy, so it reflects later addListener and
     * removeListener calls.
     */
    val listeners: List<Listener>
        get() = listenerList

    val player: ProxyPlayer
    /**
     * Created only when AdSDK.applicationContext is non-null at construction; otherwise it stays
     * null and the download listener methods do nothing.
     */
    internal var adDownloadManager: DownloadTracker? = null
    /**
     * Only cleared in this class, by cleanup. Every use is null-safe, so ad break calls are
     * skipped while it is null.
     */
    internal var adBreakManager: AdBreakController? = null

    // Player used for extended ads
    internal val extendedPlayer: AdPlayer?

    val automaticallySecureConnectionForAdURL: Boolean

    // Listeners
    private var playerListener: PodcastPlayerEventHandler? = null
    private var extendedPlayerListener: PodcastPlayerListener? = null

    // Handler
    private val handler: Handler = Handler(Looper.getMainLooper())

    private var playHeadMonitor: PlayHeadMonitor? = null

    /**
     * Set only after internalPlay has started the player without throwing. The pause, resume and
     * finish notifications skip their listeners while it is null.
     */
    var latestUri: Uri? = null

    /**
     * Raised by playMediaFile and cleared by skipAd and stop. pause and resume use it to choose
     * between player and extendedPlayer.
     */
    internal var isPlayingExtendedAd: Boolean = false

    init {
        // Player

        val playerInstance = this.settings?.adPlayerInstance
        // Hints are applied only to a player the caller supplied; the factory-made fallback gets
        // none.
        playerInstance?.setEnqueueEnabledHint(false)
        playerInstance?.setCacheAssetsHint(false)

        // With no supplied player the factory provides one, with audio focus management defaulting
        // to false. A factory exception here propagates out of the constructor, unlike for the
        // extended player below.
        this.player = ProxyPlayer(playerInstance
            ?: AdPlayerFactory.tryToGetInternalAdPlayerInstance(
                false,
                false,
                null,
                settings?.automaticallyManageAudioFocus
                    ?: false
            ))

        AdSDK.applicationContext?.let {
            adDownloadManager = DownloadTracker(it, this, settings?.conditions)
        }

        // If creation fails, the exception is swallowed and the field stays null. Later uses are
        // null-safe, and internalPlay then skips activating the ad break controller.
        this.extendedPlayer = try {
            AdPlayerFactory.tryToGetInternalAdPlayerInstance(
                false,
                false,
                null,
                settings?.automaticallyManageAudioFocus
                    ?: false
            )
        } catch (_: Exception) {
            null
        }


        // Settings
        this.automaticallySecureConnectionForAdURL =
            this.settings?.automaticallySecureConnectionForAdURL ?: true

        // Listeners
        this.playerListener = PodcastPlayerEventHandler(this)
        this.extendedPlayerListener = PodcastPlayerListener(this)

        // Used as a Runnable with handler: stop, cleanup and the monitoring methods remove its
        // pending posts.
        this.playHeadMonitor = PlayHeadMonitor(this)

        // Setup Listeners
        this.playerListener?.let { this.player.addListener(it) }
        this.extendedPlayerListener?.let { p1 -> this.extendedPlayer?.addListener(p1) }
    }

    interface Listener {
        fun willStartPlayingUrl(
            manager: AdPodcastManager,
            uri: Uri,
            adBreakListener: AdBaseManager?
        )

        fun didResumePlayingUrl(manager: AdPodcastManager, uri: Uri)
        fun didPausePlayingUrl(manager: AdPodcastManager, uri: Uri)
        fun didFinishPlayingUrl(manager: AdPodcastManager, uri: Uri)
        fun onPlayHeadReport(
            manager: AdPodcastManager,
            currentTime: Double,
            duration: Double
        )

        fun adBreakStarted(manager: AdPodcastManager, adBreakController: AdBaseManager)
        fun adBreakEnded(manager: AdPodcastManager, adBreakController: AdBaseManager)
        fun onError(manager: AdPodcastManager, error: Error)
    }

    /**
     * Plays an audio stream will automatically play ad breaks
     *
     * @param uri Uri of the content to be played
     */
    open fun play(uri: Uri) {
        // Local resources are ignored without notice: no listener is told, and the current
        // playback goes on.
        if (Utils.isLocalResource(uri)) {
            return
        }
        this.internalPlay(uri, false)
    }

    open fun onEndPlayback() {}

    open fun onRadMetadata(podcastUri: String, json: String) {}

    internal fun playMediaFile(ad: AdDataForModules): Boolean {
        val urlString = ad.mediaUrlString ?: return false
        try {
            val isHTTP =
                Patterns.WEB_URL.matcher(urlString).matches() || urlString.startsWith("rawresource://")
            if (isHTTP) {
                // The flag is raised first, so pause and resume go to the extended player from
                // here on.
                isPlayingExtendedAd = true
                player.pause()
                extendedPlayer?.load(urlString)
                adBreakManager?.insertExtendedAd(ad, true)
                extendedPlayer?.play()
                return true
            }
            return false
        } catch (_: Exception) {}
        return false
    }

    /**
     * The message is cut to its first 200 characters, so a 350-character message logs only 200.
     * Nothing is logged when AdSDK.analytics is null.
     */
    internal fun logPlayError(error: String) {
        val payload = LinkedHashMap<String, String>()
        payload["error"] = SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString()
        payload["errorMessage"] = error.take(200)

        AdSDK.analytics?.log(AnalyticsEvent(
            "ad-podcast-manager-play-error",
            "ADREN", AnalyticsCollector.Level.ERROR, payload)
        )
    }

    /**
     * Skips the current ad
     */
    fun skipAd() {
        val manager = adBreakManager
        manager?.skipAd()
        // Only an extended ad resets its player and resumes content; a regular ad is left to the
        // ad break controller's skipAd.
        if (isPlayingExtendedAd) {
            extendedPlayer?.reset()
            isPlayingExtendedAd = false
            player.play()
        }
    }

    /**
     * Pause Playback
     */
    fun pause() {
        if (!isPlayingExtendedAd) {
            this.player.pause()
        } else {
            extendedPlayer?.pause()
        }

    }

    /**
     * Resume Playback
     */
    fun resume() {
        if (!isPlayingExtendedAd) {
            player.play()
        } else {
            extendedPlayer?.play()
        }
    }

    /**
     * Seek to a position in the content
     *
     * @param position Position to seek to
     */
    open fun seekTo(position: Double) {
        // Seeks only the content player, even while an extended ad is playing.
        this.player.seekTo(position)
    }

    /**
     * Does nothing when adDownloadManager or its listener list is null.
     */
    fun addDownloadListener(listener: AdPodcastManagerDownloadListener) {
        adDownloadManager?.downloadListeners?.addIfAbsent(listener)
    }


    fun removeDownloadListener(listener: AdPodcastManagerDownloadListener) {
        adDownloadManager?.downloadListeners?.remove(listener)
    }

    /**
     * Pending play-head posts are removed first, so no tick runs against reset players. Listeners
     * and helpers stay attached, so playback can start again afterwards.
     */
    open fun stop() {
        playHeadMonitor?.let { this.handler.removeCallbacks(it) }
        adBreakManager?.endCurrentAd()
        this.player.reset()
        extendedPlayer?.reset()
        isPlayingExtendedAd = false
    }

    /**
     * Unlike stop, this detaches listeners and nulls the monitor, the ad break controller and the
     * download tracker. It does not reset the players or clear listenerList.
     */
    open fun cleanup() {
        (playerListener)?.let { this.player.removeListener(it) }
        playerListener = null

        extendedPlayerListener?.let { p1 ->
            extendedPlayer?.removeListener(p1)
        }
        extendedPlayerListener = null

        playHeadMonitor?.let { this.handler.removeCallbacks(it) }
        playHeadMonitor = null

        this.adBreakManager?.cleanup()
        adBreakManager = null

        adDownloadManager?.downloadListeners?.clear()
        adDownloadManager = null

    }

    /**
     * Reads the duration-capped play head once, lets the ad break controller react to that
     * position, then passes the same value to PlayHeadReporter through
     * UtilsPhone.runIfOnMainThread.
     */
    internal fun update() {
        val progress = this.player.currentPlayHeadWithDurationCap
        this.adBreakManager?.updateAdBreakIfNeeded(progress)
        UtilsPhone.runIfOnMainThread {
            PlayHeadReporter(this@AdPodcastManager, progress).run()
        }
    }

    // Restarts the play head monitor right away
    internal fun startMonitoringPlayHead() {
        // Drops any pending post before running the monitor once synchronously, so a restart does
        // not leave an earlier post queued.
        playHeadMonitor?.let { this.handler.removeCallbacks(it) }
        playHeadMonitor?.run()
    }

    internal fun stopMonitoringPlayHead() {
        playHeadMonitor?.let { this.handler.removeCallbacks(it) }
    }

    /**
     * Duplicates are ignored by an equality check; listeners are notified in registration order.
     */
    fun addListener(listener: Listener) {
        if (!this.listenerList.contains(listener)) {
            this.listenerList.add(listener)
        }
    }

    fun removeListener(listener: Listener) {
        this.listenerList.remove(listener)
    }

    /**
     * Both ad break notifications send nothing while adBreakManager is null, and pass the same
     * controller to each listener.
     */
    internal fun onAdBreakStarted() {
        val manager = adBreakManager
        if (null != manager) {
            for (listener in this.listenerList) {
                listener.adBreakStarted(this, manager)
            }
        }
    }

    internal fun onAdBreakEnded() {
        val manager = adBreakManager
        if (null != manager) {
            for (listener in this.listenerList) {
                listener.adBreakEnded(this, manager)
            }
        }
    }

    /**
     * Loads and enqueues the URI at index 0, tells listeners willStartPlayingUrl unless silent is
     * set, then starts playback. Any exception is logged as a play error and not rethrown, so
     * listeners may already have been told about a URL that did not start.
     */
    fun internalPlay(uri: Uri, silent: Boolean) {
        try {
            player.let {
                it.load(uri.toString())
                it.enqueue(uri.toString(), 0)
                if (! silent ) {
                    for (listener in this.listenerList) {
                        listener.willStartPlayingUrl(this, uri, this.adBreakManager)
                    }
                }
                it.play()
                latestUri = uri
                // The ad break controller is activated only when both the extended player and the
                // controller exist.
                extendedPlayer?.let { ex ->
                    adBreakManager?.activate(player, ex)
                }
            }
        } catch (e: Exception) {
            logPlayError(e.message ?: "unknown")
        }
    }


}
