package com.talvafen.panther.sdk.feature.favorites

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem

/** Posted on EventBus once a track has been removed from the favourites. */
data class FavoriteRemovedEvent(val track: TrackListItem)
