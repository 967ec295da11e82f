/*
 * One page of livestream history items, with a total count and nullable next and previous values.
 */
package com.talvafen.panther.sdk.feature.livestream.model

import com.google.gson.annotations.SerializedName

data class LivestreamHistoryResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("next") val next: String?,
    @SerializedName("previous") val previous: String?,
    @SerializedName("results") val results: List<LivestreamHistoryItem>
)
