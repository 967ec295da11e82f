package com.talvafen.panther.sdk.feature.news.entities

import com.google.gson.annotations.SerializedName

/**
 * One page of articles; next and previous are the full URLs of the neighbour pages, null at the
 * ends.
 */
data class NewsResponseModel(
    @SerializedName("count") val count: Int? = null,
    @SerializedName("next") val next: String? = null,
    @SerializedName("previous") val previous: String? = null,
    @SerializedName("results") val newsList: List<NewsItemResponse?>? = null,
) {
    /** The page's items without null entries. */
    val safeNewsList: List<NewsItemResponse>
        get() = newsList?.filterNotNull() ?: emptyList()
}
