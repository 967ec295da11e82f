/*
 * Describes one article, as listed on a playlist detail, parsed from JSON; every field may be
 * null.
 */
package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * contentType stays the raw string, so it matches a ContentType by its type value, not by the
 * constant's name.
 */
data class Article(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("image_url") val image_url: String? = null,
    @SerializedName("external_link") val external_link: String? = null,
    @SerializedName("content_type") val contentType: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("html_content") val htmlContent: String? = null,
    @SerializedName("news_main_tag") val newsMainTag: String? = null,
    @SerializedName("access_level") val accessLevel: String? = null,
) : Serializable {

    /** How an article's content is written; type is the content_type value. */
    enum class ContentType(val type: String) {
        MARKDOWN("markdown"),
        HTML("html"),
    }
}
