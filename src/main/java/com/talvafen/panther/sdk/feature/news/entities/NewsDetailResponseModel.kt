package com.talvafen.panther.sdk.feature.news.entities

import com.google.gson.annotations.SerializedName
import com.talvafen.panther.sdk.feature.sections.entities.HtmlEmbeddingResponseModel

/**
 * An article's (or PDF's) detail. htmlContentItem is not sent by the server: the app attaches an
 * HTML embedding to show with the article.
 */
data class NewsDetailResponseModel(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("content_type") val contentType: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("content_html_url") val contentHtmlUrl: String? = null,
    @SerializedName("external_link") val externalLink: String? = null,
    @SerializedName("video_url") val videoUrl: String? = null,
    @SerializedName("news_main_tag") val newsMainTag: String? = null,
    @SerializedName("playable") val playable: Boolean? = null,
    @SerializedName("access_level") val accessLevel: String? = null,
    @SerializedName("published_date") val publishedDate: String? = null,
    var htmlContentItem: HtmlEmbeddingResponseModel? = null,
)
