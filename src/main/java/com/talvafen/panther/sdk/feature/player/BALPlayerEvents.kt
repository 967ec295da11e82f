/*
 * Turns a track and the player state into the analytics model shared by the player events. The
 * playlist fields come from the track's album id, name and mode; the track fields come from its
 * id, title and jingle; the player fields come from its type and audio extension.
 */
package com.talvafen.panther.sdk.feature.player

import android.content.Context
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlayerModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlaylistModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsTrackModel
import com.talvafen.panther.sdk.analytics.entities.buildType

/**
 * Builds the analytics payload of the player events (play, pause, skip, progress, live stream):
 * the playlist and track playing, how far the track got, and the player it runs on
 * ([playerType]: phone, bluetooth or cast; [audioType]: m4a or hls).
 */
object BALPlayerEvents {

    fun buildPlayerEvent(
        track: TrackListItem,
        context: Context?,
        playerType: String,
        volume: Int,
        audioType: String,
        progress: Float?,
        denied: Boolean = false
    ): AnalyticsGenericModel = AnalyticsGenericModel(
        playlist = playlistOf(track),
        track = AnalyticsTrackModel(
            id = track.id,
            label = track.title,
            type = track.jingle.buildType(),
            elapsedPercentage = progress?.takeIf { it.isFinite() }
        ),
        player = AnalyticsPlayerModel(type = playerType, extension = audioType)
    )

    /** A live stream has no progress: only its playlist, the track on air and the player. */
    fun buildLivestreamEvent(
        track: TrackListItem,
        context: Context?,
        playerType: String,
        volume: Int,
        audioType: String
    ): AnalyticsGenericModel = AnalyticsGenericModel(
        playlist = playlistOf(track),
        track = AnalyticsTrackModel(id = track.id, label = track.title, type = track.jingle.buildType()),
        player = AnalyticsPlayerModel(type = playerType, extension = audioType)
    )

    /**
     * Both events build the playlist this same way, so they report the same playlist for a given
     * track.
     */
    private fun playlistOf(track: TrackListItem) =
        AnalyticsPlaylistModel(id = track.albumId, label = track.albumName, mode = track.mode)
}
