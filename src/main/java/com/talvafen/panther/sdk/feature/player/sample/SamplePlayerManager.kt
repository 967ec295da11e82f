/*
 * Owns one lazily created player for samples and reuses it across calls until release drops it.
 */
package com.talvafen.panther.sdk.feature.player.sample

import android.content.Context
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.panther.sdk.feature.player.exoplayer.BALExoPlayer

/** Plays a track on its own (e.g. a favourite), apart from the playlist, live and podcast players. */
class SamplePlayerManager(private val context: Context) {

    private var player: BALExoPlayer? = null

    fun playSample(track: TrackListItem) {
        // The player is created on first use, and a new one is made after release.
        val samplePlayer = player ?: BALExoPlayer(context).also { player = it }
        // A track without a playable source is skipped silently.
        if (samplePlayer.prepareMediaSource(track)) {
            samplePlayer.exoPlayer.prepare()
            samplePlayer.playExoPlayer()
        }
    }

    fun stopSample() {
        // Stops the sample but keeps the player for the next one.
        player?.stopExoPlayer()
    }

    fun release() {
        player?.releaseExoPlayer()
        player = null
    }
}
