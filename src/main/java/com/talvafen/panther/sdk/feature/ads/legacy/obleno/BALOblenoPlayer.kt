/*
 * Adapts one ExoPlayer to the Obleno AdPlayer contract. SDK commands go straight to ExoPlayer,
 * with seconds turned into milliseconds. ExoPlayer's callbacks come back through one
 * Player.Listener, which forwards them as AdPlayer.Listener events. The started and failed flags
 * belong to the current ad, and load clears both.
 */
package com.talvafen.panther.sdk.feature.ads.legacy.obleno

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.obleno.common.AdPlayer
import com.obleno.common.video.AdVideoState

/**
 * The app's player for Obleno audio ads: an ExoPlayer that the Obleno SDK drives through the
 * [AdPlayer] contract (load, play, pause, seek; times in seconds) and that reports its playback
 * back to the SDK's listeners.
 */
class BALOblenoPlayer(context: Context) : AdPlayer {

    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    private val listeners = mutableListOf<AdPlayer.Listener>()
    private var enqueueEnabled = false
    private var cacheAssets = true
    /**
     * Tells the first start of an ad (onPlay) from later restarts (onResume); load and reset clear
     * it.
     */
    private var started = false
    /**
     * Cleared only by load, so status stays FAILED after an error until the next ad is loaded.
     */
    private var failed = false

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> notifyListeners { it.onBuffering() }
                // READY comes again after every rebuffer, so onLoadingFinished can fire more than
                // once per ad, always with 0.
                Player.STATE_READY -> notifyListeners { it.onLoadingFinished(0) }
                Player.STATE_ENDED -> notifyListeners { it.onEnded() }
                else -> {}
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Load then play gives onPlay, and pause then play gives onResume. A stop counts as
            // onPause only in READY with playWhenReady off, so stops from buffering or from the
            // end send none.
            when {
                isPlaying && !started -> { started = true; notifyListeners { it.onPlay() } }
                isPlaying -> notifyListeners { it.onResume() }
                player.playbackState == Player.STATE_READY && !player.playWhenReady -> notifyListeners { it.onPause() }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Set before notifying, so a listener that calls status() from onError already sees
            // FAILED.
            failed = true
            notifyListeners { it.onError(Error(error.message, error)) }
        }

        override fun onVolumeChanged(volume: Float) {
            notifyListeners { it.onVolumeChanged(volume) }
        }
    }

    init {
        player.addListener(playerListener)
    }

    /**
     * Iterates a copy, so a listener can remove itself inside a callback without a
     * ConcurrentModificationException.
     */
    private fun notifyListeners(event: (AdPlayer.Listener) -> Unit) = listeners.toList().forEach(event)

    /**
     * ExoPlayer counts milliseconds and the SDK seconds: 1500 ms reads as 1.5.
     */
    override val currentTime: Double get() = player.currentPosition / 1000.0
    /**
     * Null while the length is unknown (TIME_UNSET) or not positive; 90000 ms gives 90.0.
     */
    override val duration: Double?
        get() = player.duration.takeIf { it != C.TIME_UNSET && it > 0 }?.let { it / 1000.0 }
    override val volume: Float get() = player.volume
    override val enqueueEnabledHint: Boolean get() = enqueueEnabled
    override val cacheAssetsHint: Boolean get() = cacheAssets
    override var videoState: AdVideoState? = null

    override fun getName(): String = "BALOblenoPlayer"
    override fun getVersion(): String = "1"

    /**
     * The order settles ties. Failed beats everything, so an error after the end still reports
     * FAILED; READY without playing is PAUSED, and IDLE falls to UNKNOWN.
     */
    override fun status(): AdPlayer.Status = when {
        failed -> AdPlayer.Status.FAILED
        player.playbackState == Player.STATE_ENDED -> AdPlayer.Status.FINISHED
        player.playbackState == Player.STATE_BUFFERING -> AdPlayer.Status.BUFFERING
        player.isPlaying -> AdPlayer.Status.PLAYING
        player.playbackState == Player.STATE_READY -> AdPlayer.Status.PAUSED
        else -> AdPlayer.Status.UNKNOWN
    }

    /**
     * Prepares with playWhenReady off, so the media buffers but nothing plays until play().
     */
    override fun load(url: String) {
        started = false
        failed = false
        notifyListeners { it.onLoading(0) }
        player.setMediaItem(MediaItem.fromUri(url))
        player.playWhenReady = false
        player.prepare()
    }

    /** One ad at a time: the ad manager runs with enqueueing off. */
    override fun enqueue(url: String, index: Int) {}
    override fun dequeue(index: Int) {}

    override fun play() {
        player.play()
    }

    override fun pause() {
        player.pause()
    }

    override fun reset() {
        player.stop()
        player.clearMediaItems()
        started = false
    }

    /** The SDK is done with the player; the ExoPlayer itself stays for the next ads. */
    override fun release() {
        reset()
    }

    override fun seekTo(time: Double) {
        // Truncates to whole milliseconds: 12.3456 s seeks to 12345 ms.
        player.seekTo((time * 1000).toLong())
    }

    override fun seekToTrackEnd() {
        duration?.let { seekTo(it) }
    }

    override fun setEnqueueEnabledHint(enabled: Boolean) {
        enqueueEnabled = enabled
    }

    override fun setCacheAssetsHint(enabled: Boolean) {
        cacheAssets = enabled
    }

    override fun addListener(listener: AdPlayer.Listener) {
        if (listener !in listeners) listeners.add(listener)
    }

    override fun removeListener(listener: AdPlayer.Listener) {
        listeners.remove(listener)
    }

    /** Drops the SDK's listeners once the ad player is done with. */
    fun cleanup() {
        // Nothing re-adds the player listener, so after cleanup this instance sends no more
        // events.
        listeners.clear()
        player.removeListener(playerListener)
    }
}
