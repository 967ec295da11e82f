/*
 * Event for a finished episode and its album; checkPreRoll defaults to true.
 */
package com.talvafen.panther.sdk.ui.fragment.podcastFragment

import com.talvafen.commons.db.Album

data class PodcastPlaybackEnded(
    val episodeId: Int,
    val album: Album,
    val checkPreRoll: Boolean = true
)
