package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The size in dp of a Google ad section, as the section's config gives it. */
data class AdSize(
    @SerializedName("width") val width: Int,
    @SerializedName("height") val height: Int,
) : Serializable
