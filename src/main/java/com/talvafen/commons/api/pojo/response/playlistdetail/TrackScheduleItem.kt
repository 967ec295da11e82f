/*
 * Parses one schedule entry; the track, the playlist info and its id and cover may each be
 * missing, so readers must handle nulls.
 */
package com.talvafen.commons.api.pojo.response.playlistdetail

import com.google.gson.annotations.SerializedName

/**
 * One entry of a mix's track schedule: the id of the scheduled track and the playlist it was taken
 * from (the full-screen mixer shows that playlist's cover and keys the favourites by its id).
 */
data class TrackScheduleItem(
    @SerializedName("track") val track: Int? = null,
    @SerializedName("playlist_info") val playlistInfo: PlaylistInfo? = null,
) {
    /**
     * The source playlist's id and cover URL.
     */
    data class PlaylistInfo(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("cover_url") val coverUrl: String? = null,
    )
}
