/*
 * Event carrying whether podcast playback is now paused.
 */
package com.talvafen.panther.sdk.ui.fragment.podcastFragment

data class PodcastPlayPausedEvent(val isPaused: Boolean)
