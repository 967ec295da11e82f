/*
 * Holds one hero entry from a timeline response, read from JSON through Gson's @SerializedName
 * keys. Every property is nullable and defaults to null, so callers must handle absent values. The
 * companion constants list known strings for type and imageOrientation.
 */
package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, equality and copy cover all fourteen properties, with buttons compared element
 * by element. Java serialization of a non-empty buttons list also needs HeroButton to be
 * Serializable.
 */
data class HeroItem(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("target_id")
    val targetId: Int? = null,

    @SerializedName("target_url")
    val targetUrl: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("buttons")
    val buttons: List<HeroButton>? = null,

    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("logo_url")
    val logoUrl: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("lead_text")
    val leadText: String? = null,

    @SerializedName("image_landscape_url")
    val imageLandscapeUrl: String? = null,

    @SerializedName("image_square_url")
    val imageSquareUrl: String? = null,

    @SerializedName("image_orientation")
    val imageOrientation: String? = null,

    @SerializedName("scaling_anchor")
    val scalingAnchor: String? = null,

    @SerializedName("background_color")
    val backgroundColor: String? = null,
): Serializable {
    /**
     * These are plain strings, and nothing here restricts type or imageOrientation to them.
     */
    companion object {
        /**
         * Expected values of imageOrientation.
         */
        const val ORIENTATION_LANDSCAPE = "landscape"
        const val ORIENTATION_SQUARE = "square"
        /**
         * Expected values of type.
         */
        const val TYPE_PLAYLIST = "playlist"
        const val TYPE_ARTICLE = "article"
        const val TYPE_MANUAL = "manual"
    }
}
