package com.talvafen.commons.api.pojo.response.ads

import com.google.gson.annotations.SerializedName

/** Times (in seconds) after which a pre-roll closes itself and shows its close button. */
data class PreRollSettings(
    @SerializedName("auto_close_time") val autoCloseTime: Int? = null,
    @SerializedName("close_button_time") val closeButtonTime: Int? = null,
)
