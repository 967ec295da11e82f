/*
 * Carries deeplink metadata between app and backend: generateShareLink wraps it in a DeeplinkBody,
 * and DeeplinkResponseModel returns it under "data".
 */
package com.talvafen.panther.sdk.feature.deeplink

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so absent JSON keys stay null.
 */
data class DeeplinkData(
    @SerializedName("pdf_id")
    val pdfId: Int? = null,

    @SerializedName("article_id")
    val articleId: Int? = null,

    @SerializedName("playlist_id")
    val playlistId: Int? = null,

    @SerializedName("track_id")
    val trackId: Int? = null,

    @SerializedName("action")
    val action: String? = null,

    @SerializedName("screen_id")
    val screenId: String? = null,

    @SerializedName("access_level")
    var accessLevel: String? = null
)
