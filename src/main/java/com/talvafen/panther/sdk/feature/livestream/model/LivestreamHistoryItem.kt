/*
 * One entry of livestream history read by Gson, plus two flags that no JSON key fills.
 */
package com.talvafen.panther.sdk.feature.livestream.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; isAds and
 * isActive are var, so they can change after parsing.
 */
data class LivestreamHistoryItem(
    @SerializedName("cover_image_url") val coverImageUrl: String = "",
    @SerializedName("current_artist_name") val currentArtistName: String = "",
    @SerializedName("current_title") val currentTitle: String = "",
    @SerializedName("duration_ms") val durationMs: Long = 0L,
    @SerializedName("streamed_time") val streamedTime: String = "",

    var isAds : Boolean = false,
    var isActive : Boolean = false
)
