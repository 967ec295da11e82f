package com.talvafen.commons.api.pojo.response.ads

import com.google.gson.annotations.SerializedName

/** One ad of a Revive zone: its HTML, size, and the seconds after which it closes / shows its close button. */
data class ReviveAdsResponse(
    @SerializedName("html") val html: String = "",
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0,
    @SerializedName("auto_close_time") val autoCloseTime: Int? = null,
    @SerializedName("close_button_time") val closeButtonTime: Int? = null,
)
