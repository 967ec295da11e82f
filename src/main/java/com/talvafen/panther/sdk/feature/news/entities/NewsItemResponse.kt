package com.talvafen.panther.sdk.feature.news.entities

import com.google.gson.annotations.SerializedName
import com.talvafen.panther.sdk.commons.ui.models.NewsUIModel
import com.talvafen.panther.sdk.feature.mixer.model.Tags
import com.talvafen.panther.sdk.feature.sections.entities.HtmlEmbeddingResponseModel

/**
 * One article (or PDF) of a news page. An HTML ad placed between the articles is an item whose
 * adsItem is set and whose other fields stay null.
 */
data class NewsItemResponse(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("published_date") val publishedDate: String? = null,
    @SerializedName("updated") val updated: String? = null,
    @SerializedName("access_level") val accessLevel: String? = null,
    @SerializedName("content_type") val contentType: String? = null,
    @SerializedName("external_link") val externalLink: String? = null,
    @SerializedName("tags") val tags: List<Tags>? = null,
    @SerializedName("video_duration") val videoDuration: Int? = null,
    @SerializedName("video_url") val videoUrl: String? = null,
    val adsItem: HtmlEmbeddingResponseModel? = null,
    @SerializedName("is_sponsored") val isSponsored: Boolean = false,
) {
    /** The fields a locked item hands on to the premium prompt. */
    fun mapNewsItemToPayload(): NewsUIModel =
        NewsUIModel(title ?: "", imageUrl ?: "", accessLevel ?: "", publishedDate ?: "")
}
