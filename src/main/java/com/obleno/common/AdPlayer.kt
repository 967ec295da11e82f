/*
 * Defines the contract the SDK plays ads through: media URLs are loaded or enqueued by index,
 * playback is driven with play, pause and seek, and results come back only through Listener
 * callbacks registered with addListener. Members with default bodies are optional for
 * implementers.
 */
package com.obleno.common

import android.view.Surface
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState

/**
 * The player an integrator hands to the SDK (AdManagerSettings.adPlayerInstance). The SDK drives it
 * through ProxyPlayer: it enqueues or loads the ad media URLs, plays, pauses and seeks, and listens
 * to the player's events through [Listener]. Times are in seconds.
 */
interface AdPlayer {
    enum class Status { UNKNOWN, BUFFERING, PLAYING, PAUSED, FAILED, FINISHED }

    data class MetadataItem(val key: String, val value: String)

    /**
     * Every callback has an empty default, so a listener overrides only the events it needs;
     * onLoading and onLoadingFinished take a nullable queue index.
     */
    interface Listener {
        fun onLoading(index: Int?) {}
        fun onLoadingFinished(index: Int?) {}
        fun onBuffering() {}
        fun onBufferingFinished() {}
        fun onPlay() {}
        fun onPause() {}
        fun onResume() {}
        fun onEnded() {}
        fun onError(error: Error) {}
        fun onSkipAd(error: Error) {}
        fun onSeekToTrackEnd(index: Int) {}
        fun onTrackChanged(index: Int) {}
        fun onVolumeChanged(volume: Float) {}
        fun onMetadata(metadataList: List<MetadataItem>) {}
        fun onVideoSizeChanged(width: Int, height: Int) {}
    }

    val currentTime: Double
    val duration: Double?
    val volume: Float
    /**
     * Both default to null, for players that report no VAST player state or capabilities.
     */
    val playerState: List<PlayerState>? get() = null
    val playerCapabilities: List<PlayerCapabilities>? get() = null
    val enqueueEnabledHint: Boolean
    val cacheAssetsHint: Boolean
    var videoState: AdVideoState?

    fun getName(): String
    fun getVersion(): String
    fun status(): Status
    fun load(url: String)
    fun enqueue(url: String, index: Int)
    fun dequeue(index: Int)
    fun play()
    fun pause()
    fun reset()
    fun release()
    fun seekTo(time: Double)
    fun seekToTrackEnd()
    fun setEnqueueEnabledHint(enabled: Boolean)
    fun setCacheAssetsHint(enabled: Boolean)
    /**
     * Defaults to false; the two surface methods below default to doing nothing, which suits
     * players with no video output.
     */
    fun isBufferingWhilePaused(): Boolean = false
    fun setVideoSurface(surface: Surface) {}
    fun clearVideoSurface(surface: Surface) {}
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
}
