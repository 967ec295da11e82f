/*
 * Gson-mapped data class for one highlight entry of a timeline response: each property is read
 * from the JSON key in its @SerializedName, and implementing java.io.Serializable lets instances
 * pass through Java object serialization.
 */
package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * id, type, target_string_id and style have no defaults, so there is no no-argument constructor;
 * Gson then builds the object without calling a constructor, Kotlin defaults such as the empty
 * target_url are not applied, and an absent key leaves its field null.
 */
data class Highlight(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("target_id")
    val target_id: Int? = null,
    @SerializedName("target_string_id")
    val target_string_id: String?,
    @SerializedName("style")
    val style: String?,
    @SerializedName("target_url")
    val target_url: String? = "",
    @SerializedName("image_url")
    val image_url: String? = null,
    @SerializedName("logo_url")
    val logo_url: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("lead_text")
    val lead_text: String? = null,
    @SerializedName("buttons")
    val buttons: List<HeroButton>? = null,
    @SerializedName("image_landscape_url")
    val image_landscape_url: String? = null,
    @SerializedName("image_square_url")
    val image_square_url: String? = null,
    @SerializedName("image_orientation")
    val image_orientation: String? = null,
    @SerializedName("scaling_anchor")
    val scaling_anchor: String? = null,
    @SerializedName("background_color")
    val background_color: String? = null,
) : Serializable
