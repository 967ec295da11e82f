/*
 * Carries an album id together with an ad's track type and status.
 */
package com.talvafen.panther.sdk.feature.ads

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem

data class SetAdEvent(
    val albumId: Int,
    val adType: TrackListItem.TrackType,
    val adStatus: BALAdStatus
)
