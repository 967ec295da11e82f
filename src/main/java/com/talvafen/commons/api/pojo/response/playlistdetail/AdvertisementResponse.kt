package com.talvafen.commons.api.pojo.response.playlistdetail

/**
 * An in-roll ad slot of a playlist, from `.../advertisement/` (a map from the track assignment id
 * to its ads); [type] names the ad network, as TrackListItem.TrackType's types do.
 */
data class AdvertisementResponse(
    var type: String? = null
)
