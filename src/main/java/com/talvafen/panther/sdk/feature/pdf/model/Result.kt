/*
 * Maps one content item from JSON with Gson, binding snake_case keys to properties through
 * @SerializedName. externalLink, videoDuration and videoUrl are typed Any?, and tags is List<Any>,
 * so Gson fills them with whatever JSON types arrive. Gson does not enforce Kotlin nullability, so
 * a non-null property can still hold null when its key is missing.
 */
package com.talvafen.panther.sdk.feature.pdf.model

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("access_level")
    val accessLevel: String,
    @SerializedName("content_html_url")
    val contentHtmlUrl: String,
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("external_link")
    val externalLink: Any?,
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
    val tags: List<Any>,
    @SerializedName("title")
    val title: String,
    @SerializedName("updated")
    val updated: String,
    @SerializedName("video_duration")
    val videoDuration: Any?,
    @SerializedName("video_url")
    val videoUrl: Any?
)
