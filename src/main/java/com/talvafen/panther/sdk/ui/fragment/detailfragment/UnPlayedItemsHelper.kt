/*
 * A single call returns a new list holding the response's own TrackListItem objects, which it
 * changes in place. For playlists it also reports the on-air position to the listener before
 * returning.
 */
package com.talvafen.panther.sdk.ui.fragment.detailfragment

import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem

/**
 * Builds the list of a loaded playlist or podcast that the screens and the player take: every track
 * of the response, tagged with its album, and for a playlist the position of the song on air (the
 * one the backend marks current, else the first) reported to [listener].
 */
class UnPlayedItemsHelper(private val listener: OnAirSongPositionSelected) {

    interface OnAirSongPositionSelected {
        fun airSongPositionSelected(position: Int)
    }

    fun addUnPlayedItems(detailResponse: DetailResponse, isPlaylist: Boolean): ArrayList<TrackListItem> {
        val tracks = ArrayList(detailResponse.track_list.orEmpty())
        tracks.forEach {
            // Only missing values are filled in: an albumId of 0 takes the response's id (0 if
            // null), and a null albumName takes its name.
            if (it.albumId == 0) it.albumId = detailResponse.id ?: 0
            if (it.albumName == null) it.albumName = detailResponse.name
        }
        // Podcasts and empty lists never call the listener.
        if (isPlaylist && tracks.isNotEmpty()) {
            // Example: the third track flagged current gives position 2. With no track flagged,
            // indexOfFirst gives -1, which is raised to 0.
            listener.airSongPositionSelected(tracks.indexOfFirst { it.isCurrentSong }.coerceAtLeast(0))
        }
        return tracks
    }
}
