package com.talvafen.panther.sdk.feature.offline

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import java.io.Serializable

/**
 * Data class to hold offline album data
 */
data class OfflineData(
    val albumId: Int,
    val songs: List<TrackListItem>,
    val revisionDate: String,
    val entryDate: Long
) : Serializable
