package com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem

/** Posted on EventBus when the player starts a track of an album; [nextSong] is the one after it, if any. */
data class SetSongEvent(
    val albumId: Int,
    val currentSong: TrackListItem,
    val nextSong: TrackListItem?
)
