package com.talvafen.panther.sdk.feature.favorites

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem

/** Posted on EventBus once a track has been stored as a favourite. */
data class FavoriteAddedEvent(val track: TrackListItem)
