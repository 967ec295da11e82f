/*
 * Callbacks through which a view follows playback: progress, duration, per-album pause and track
 * changes, and cast start or stop.
 */
package com.talvafen.panther.sdk.ui.playerView

/** What the player reports to its views (mini and full-screen player). */
interface PlayerServiceEvents {
    fun onTrackProgress(progress: Int)
    fun onTrackDuration(duration: Long)
    fun onPauseStatusChanged(albumId: Int, paused: Boolean)
    fun onNewTrackPlayed(albumId: Int, position: Int)
    fun onCastPlayerStart()
    fun onCastPlayerStop()
}
