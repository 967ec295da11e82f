/*
 * Wraps exactly one playback source: either an AdPlayer, which gets control calls and direct
 * listener registration, or a MediaPlayerState, which is only observed. For a MediaPlayerState, a
 * coroutine collects its status flow, tracks whether it is playing and its last event, and
 * forwards every event to the wrapped listeners. Getters prefer the AdPlayer's values and fall
 * back to the media state, converting its durations to seconds. release ends whichever side is in
 * use: it cancels the collecting job or releases the AdPlayer.
 */
package com.ad.core

import android.view.Surface
import com.ad.core.adBaseManager.AdEvent
import com.obleno.common.AdPlayer
import com.obleno.common.MediaPlayerState
import com.obleno.common.Utils
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState
import com.obleno.core.util.ListenerTarget
import com.obleno.core.util.ProxyListenerWrapper
import androidx.annotation.VisibleForTesting
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Wraps either an [AdPlayer] or a [MediaPlayerState] and forwards playback calls
 * and listener registration to the wrapped player.
 */
class ProxyPlayer {
    /**
     * Exactly one of these two fields is non-null, because each internal constructor passes null
     * for the other.
     */
    internal val adPlayer: AdPlayer?
    internal val mediaPlayerState: MediaPlayerState?

    @VisibleForTesting
    internal var lastState: MediaPlayerState.PlayerEvent? = null

    /**
     * The list is copy-on-write, so the collecting coroutine can iterate it while addListener or
     * removeListener change it.
     */
    @VisibleForTesting
    internal val proxyListeners = CopyOnWriteArrayList<ProxyListenerWrapper>()
    /**
     * Updated only from MediaPlayerState events; for an AdPlayer, isPlaying reads status()
     * instead.
     */
    private val playing = AtomicBoolean(false)
    val instanceId: String = UUID.randomUUID().toString()

    @VisibleForTesting
    internal var job: Job? = null

    private constructor(
        adPlayer: AdPlayer?,
        mediaPlayerState: MediaPlayerState?,
        coroutineDispatcher: CoroutineDispatcher,
    ) {
        this.adPlayer = adPlayer
        this.mediaPlayerState = mediaPlayerState
        // The launched job keeps collecting until release cancels it. Listeners get each event
        // before lastState is set, so errorEventType reflects an event only after it has been
        // forwarded.
        if (mediaPlayerState != null) {
            // Forward the events of the MediaPlayerState to the registered listeners
            job = CoroutineScope(coroutineDispatcher).launch {
                mediaPlayerState.playerStatusFlow.collect { event ->
                    processPlayerEvents(event)
                    lastState = event
                }
            }
        }
    }

    internal constructor(
        adPlayer: AdPlayer,
        coroutineDispatcher: CoroutineDispatcher = try {
            Dispatchers.Main.immediate
        } catch (e: Exception) {
            Dispatchers.Main
        },
    ) : this(adPlayer, null, coroutineDispatcher)

    internal constructor(
        mediaPlayerState: MediaPlayerState,
        coroutineDispatcher: CoroutineDispatcher = try {
            Dispatchers.Main.immediate
        } catch (e: Exception) {
            Dispatchers.Main
        },
    ) : this(null, mediaPlayerState, coroutineDispatcher)

    /**
     * StartPlaying and Resume set the flag and Pause clears it. Any other event leaves it
     * unchanged but is still forwarded to every listener.
     */
    private fun processPlayerEvents(event: MediaPlayerState.PlayerEvent) {
        if (event is MediaPlayerState.PlayerEvent.StartPlaying || event is MediaPlayerState.PlayerEvent.Resume) {
            playing.set(true)
        } else if (event is MediaPlayerState.PlayerEvent.Pause) {
            playing.set(false)
        }
        proxyListeners.forEach {
            it.processPlayerEvents(event)
        }
    }

    val playerState: List<PlayerState>?
        get() {
        // The AdPlayer's list wins. The media state's list is used only when there is no AdPlayer
        // or it returns null.
        var playerStateList: List<PlayerState>? = adPlayer?.playerState
        if (playerStateList == null) {
            playerStateList = mediaPlayerState?.playerState
        }
        return playerStateList
    }

    val playerCapabilities: List<PlayerCapabilities>?
        get() {
        var playerStateList: List<PlayerCapabilities>? = adPlayer?.playerCapabilities
        if (playerStateList == null) {
            playerStateList = mediaPlayerState?.playerCapabilities
        }
        return playerStateList
    }

    val currentTime: Double
        get() {
        // Converts through whole milliseconds, so 12345.6 ms becomes 12.345 seconds. Without
        // either source the value is 0.0.
        return if (mediaPlayerState != null) {
            mediaPlayerState.currentPlayhead.inWholeMilliseconds.toDouble() / 1000.0
        } else {
            adPlayer?.currentTime ?: 0.0
        }
    }

    val duration: Double
        get() {
        // A non-null AdPlayer duration is returned as is. Otherwise the media state's duration is
        // converted like currentTime, or 0.0 if there is none.
        return adPlayer?.duration ?: if (mediaPlayerState != null) {
            mediaPlayerState.currentDuration.inWholeMilliseconds.toDouble() / 1000.0
        } else {
            0.0
        }
    }

    val volume: Float
        get() {
        return if (adPlayer != null) {
            adPlayer.volume
        } else {
            mediaPlayerState?.playerVolume ?: 0f
        }
    }

    /**
     * A FAILED AdPlayer or a last collected Failed event means a playback error. Anything else is
     * reported as a generic error.
     */
    val errorEventType: AdEvent.Type
        get() {
        return if (adPlayer?.status() == AdPlayer.Status.FAILED) {
            AdEvent.Type.State.PlaybackError
        } else if (lastState is MediaPlayerState.PlayerEvent.Failed) {
            AdEvent.Type.State.PlaybackError
        } else {
            AdEvent.Type.Other.Error
        }
    }

    /**
     * This and the other control calls below act only on an AdPlayer and do nothing for a
     * MediaPlayerState proxy.
     */
    fun reset() {
        adPlayer?.reset()
    }

    fun dequeue(index: Int) {
        adPlayer?.dequeue(index)
    }

    fun enqueue(
        url: String,
        index: Int,
    ) {
        adPlayer?.enqueue(url, index)
    }

    fun seekToTrackEnd() {
        adPlayer?.seekToTrackEnd()
    }

    fun isPlaying(): Boolean {
        return if (mediaPlayerState != null) {
            playing.get()
        } else {
            adPlayer?.status() == AdPlayer.Status.PLAYING
        }
    }
    fun play() {
        adPlayer?.play()
        // ignore otherwise
    }

    fun isBufferingWhilePaused(): Boolean {
        return adPlayer?.isBufferingWhilePaused() ?: false
    }

    fun setVideoState(state: AdVideoState?) {
        adPlayer?.videoState = state
    }

    fun setVideoSurface(surface: Surface) {
        adPlayer?.setVideoSurface(surface)
    }

    fun clearVideoSurface(surface: Surface) {
        adPlayer?.clearVideoSurface(surface)
    }

    fun pause() {
        adPlayer?.pause()
        // ignore otherwise
    }

    fun seekTo(time: Double) {
        adPlayer?.seekTo(time)
        // ignore otherwise
    }

    /**
     * Without an AdPlayer, enqueueing is hinted as enabled and asset caching as disabled.
     */
    fun getEnqueueEnabledHint(): Boolean {
        return adPlayer?.enqueueEnabledHint ?: true
    }

    fun getCacheAssetsHint(): Boolean {
        return adPlayer?.cacheAssetsHint ?: false
    }

    fun load(url: String) {
        adPlayer?.load(url)
        // ignore other implementations
    }

    /**
     * A MediaPlayerState is not released here; only forwarding from it stops.
     */
    fun release() {
        if (mediaPlayerState != null) {
            job?.cancel()
        } else {
            adPlayer?.release()
        }
    }

    fun addListener(
        listener: ProxyPlayerOutEventListener,
        forUrl: List<String> = emptyList(),
    ) {
        // A listener already wrapped is ignored, so adding it twice registers it once.
        val existingListener = proxyListeners.firstOrNull { it.contentListener == listener }
        if (existingListener != null) {
            return
        }

        // The target tells the wrapper which kind of source its events come from.
        val listenerTarget =
            if (mediaPlayerState != null) {
                ListenerTarget.MEDIA_PLAYER_STATE
            } else {
                ListenerTarget.AD_PLAYER
            }
        val proxyListener =
            ProxyListenerWrapper(
                listener,
                listenerTarget,
                forUrl,
                instanceId,
            )
        proxyListeners.add(proxyListener)
        adPlayer?.addListener(proxyListener)
        // MediaPlayerState events reach the listener through the collecting job
    }

    fun removeListener(listener: ProxyPlayerOutEventListener) {
        val listenerIndex = proxyListeners.indexOfFirst { it.contentListener == listener }
        if (listenerIndex != -1) {
            val toRemove = proxyListeners.removeAt(listenerIndex)
            // The same wrapper instance that addListener registered is unregistered from the
            // AdPlayer.
            adPlayer?.removeListener(toRemove)
        }
    }

    val currentPlayHeadWithDurationCap: Double
        get() {
        val duration = this.duration
        // A non-positive duration gives 0.0. Otherwise the playhead is clamped, for example
        // currentTime 31.2 with duration 30.0 gives 30.0, and -1.0 gives 0.0.
        return if (duration <= 0.0) {
            0.0
        } else {
            val playback = this.currentTime
            playback.coerceIn(0.0, duration)
        }
    }

    val clientUA: String
        get() {
        val appClient = AdSDK.applicationContext?.packageName ?: "unknown"
        var appVersion = "unknown"

        AdSDK.applicationContext?.let {
            appVersion = Utils.getPackageVersionName(it) ?: appVersion
        }

        // Without an AdPlayer, the player part is "mediaPlayerStatePlayer" plus the app version.
        // If the context is missing, both app fields stay "unknown".
        val playerClient = adPlayer?.getName() ?: "mediaPlayerStatePlayer"
        val playerVersion = adPlayer?.getVersion() ?: appVersion

        // Format: <player name>/<player version> <app package>/<app version>
        return "$playerClient/$playerVersion $appClient/$appVersion"
    }
}
