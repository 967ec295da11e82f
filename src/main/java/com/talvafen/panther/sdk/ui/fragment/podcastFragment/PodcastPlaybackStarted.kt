/*
 * Event carrying the id of the episode that just started playing.
 */
package com.talvafen.panther.sdk.ui.fragment.podcastFragment

data class PodcastPlaybackStarted(val episodeId: Int)
