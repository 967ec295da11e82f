package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The per-section settings of a screen's section; each is null when the backend leaves it out. */
data class SectionConfig(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("html_width") val htmlWidth: Int? = null,
    @SerializedName("html_height") val htmlHeight: Int? = null,
    @SerializedName("preview_limit") val previewLimit: Int? = null,
    @SerializedName("see_all_enabled") val seeAllEnabled: Boolean? = null,
    @SerializedName("livestream_id") val livestreamId: Int? = null,
    @SerializedName("auto_slide") val autoSlide: Boolean? = null,
    @SerializedName("background_color") val backgroundColor: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("ad_unit_id") val adUnitId: String? = null,
    @SerializedName("ad_size") val adSize: AdSize? = null,
) : Serializable
