package com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem

/** Posted on EventBus whenever playback of an album starts or pauses (and asked for by the UI). */
data class PlayerStateEvent(
    val albumId: Int,
    val isPlaying: Boolean,
    val trackType: TrackListItem.TrackType = TrackListItem.TrackType.SONG
)
