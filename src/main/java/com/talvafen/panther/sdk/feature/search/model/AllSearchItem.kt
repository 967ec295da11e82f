package com.talvafen.panther.sdk.feature.search.model

import com.google.gson.annotations.SerializedName

/** One page of search results; next and previous are the full URLs of the neighbouring pages. */
data class AllSearchItem(
    @SerializedName("count")
    val count: Int,
    @SerializedName("next")
    val next: String?,
    @SerializedName("previous")
    val previous: String?,
    @SerializedName("results")
    val results: List<SearchItem>
)
