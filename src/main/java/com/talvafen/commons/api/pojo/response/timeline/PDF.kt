/*
 * Gson-mapped data class for a PDF entry of a timeline response, with getSubtitle2 building a
 * display line from its tags.
 */
package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName

/**
 * videoDuration and videoUrl are typed Any?, so Gson stores whatever JSON shape arrives: a number
 * becomes a Double, and an object becomes a map.
 */
data class PDF(
    @SerializedName("access_level")
    val accessLevel: String,
    @SerializedName("content_html_url")
    val contentHtmlUrl: String,
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("external_link")
    val externalLink: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("is_locked")
    val isLocked: Boolean,
    @SerializedName("playable")
    val playable: Boolean,
    @SerializedName("published_date")
    val publishedDate: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("tags")
    val tags: List<Tag>? = null,
    @SerializedName("title")
    val title: String,
    @SerializedName("updated")
    val updated: String,
    @SerializedName("video_duration")
    val videoDuration: Any?,
    @SerializedName("video_url")
    val videoUrl: Any?,
) {
    /**
     * Joins tag names with a space, bullet and space, so tags "A" and "B" give "A • B"; null tags
     * give null, and an empty list gives an empty string.
     */
    fun getSubtitle2(): String? = tags?.joinToString(separator = " \u2022 ", transform = { it.name })
}
