package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A button of a hero slide: its label, what it does ([action]: "play", "open_article",
 * "open_link"/"open_url") and what it points at ([targetType] "article", "playlist" or "url",
 * with [targetId] or [url]).
 */
data class HeroButton(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("action") val action: String? = null,
    @SerializedName("target_type") val targetType: String? = null,
    @SerializedName("target_id") val targetId: Int? = null,
    @SerializedName("url") val url: String? = null,
) : Serializable
