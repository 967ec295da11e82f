package com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem

/** Posted on EventBus when the player starts a track of an album: the track, and the one after it. */
data class SetSongEvent(
    val albumId: Int,
    val currentSong: TrackListItem,
    val nextSong: TrackListItem?
)
