/*
 * Describes a media player's observable state: implementers expose volume, duration, playhead,
 * state and capability lists as read-only values, and push lifecycle changes as PlayerEvent values
 * on a shared flow, where failures carry a PlayerError wrapping the underlying exception.
 */
package com.obleno.common

import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import kotlinx.coroutines.flow.SharedFlow
import kotlin.time.Duration

interface MediaPlayerState {
    /**
     * As a SharedFlow it can serve several collectors at once; whether late collectors see past
     * events depends on the replay the implementer configures.
     */
    val playerStatusFlow: SharedFlow<PlayerEvent>
    val playerVolume: Float
    val currentDuration: Duration
    val currentPlayhead: Duration
    val playerState: List<PlayerState>
    val playerCapabilities: List<PlayerCapabilities>

    /**
     * Every event carries the id given by the emitter, so collectors can match events by that id.
     */
    sealed class PlayerEvent(open val id: String) {
        data class Loading(override val id: String) : PlayerEvent(id)
        data class LoadingFinished(override val id: String) : PlayerEvent(id)
        data class Buffering(override val id: String) : PlayerEvent(id)
        data class BufferingFinished(override val id: String) : PlayerEvent(id)
        data class StartPlaying(override val id: String) : PlayerEvent(id)
        data class Resume(override val id: String) : PlayerEvent(id)
        data class Pause(override val id: String) : PlayerEvent(id)
        // The error is optional here, unlike in Failed, so a skip can be reported with or without
        // a cause.
        data class SkipAd(override val id: String, val error: PlayerError? = null) : PlayerEvent(id)
        data class Finished(override val id: String) : PlayerEvent(id)
        data class Failed(override val id: String, val error: PlayerError) : PlayerEvent(id)
    }

    sealed class PlayerError(open val error: Exception) {
        data class GeneralError(override val error: Exception) : PlayerError(error)
        data class Timeout(override val error: Exception) : PlayerError(error)
        data class MediaFileDisplayError(override val error: Exception) : PlayerError(error)
        data class FileNotFound(override val error: Exception) : PlayerError(error)
        data class MediaFileNotSupported(override val error: Exception) : PlayerError(error)
    }
}
