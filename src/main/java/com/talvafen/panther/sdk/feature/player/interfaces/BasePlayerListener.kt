/*
 * The mini player's controls: pause, resume and skip for the playlist, plus a separate start and
 * pause for the podcast and the live stream.
 */
package com.talvafen.panther.sdk.feature.player.interfaces

/** The controls of the mini player, handled by the playback service. */
interface BasePlayerListener {
    fun onPause()
    fun onResume()
    fun onSkipForward()
    fun onPausePodcastPlayer()
    fun onStartPodcastPlayer()
    fun onPauseLiveStreamPlayer()
    fun onStartLiveStreamPlayer()
}
