/*
 * Plays one podcast episode on the shared ExoPlayer wrapper and can seek by position.
 */
package com.talvafen.panther.sdk.feature.player.podcast

import android.content.Context
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.panther.sdk.feature.player.exoplayer.BALExoPlayer

/** The ExoPlayer of a podcast episode. */
class PodcastExoPlayer(context: Context) : BALExoPlayer(context) {

    /** Loads the episode's audio (HLS, export or file URL); playback starts once prepared. */
    fun prepare(item: TrackListItem) {
        // The player is prepared only when a media source could be set for the episode.
        if (prepareMediaSource(item)) exoPlayer.prepare()
    }

    /**
     * The position is in milliseconds.
     */
    fun seekTo(position: Long) = exoPlayer.seekTo(position)
}
