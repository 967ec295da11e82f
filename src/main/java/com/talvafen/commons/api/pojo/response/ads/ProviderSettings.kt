/*
 * Holds one provider's test string and two integer image timings, read from image_auto_close_time
 * and image_close_button_time.
 */
package com.talvafen.commons.api.pojo.response.ads

import com.google.gson.annotations.SerializedName

public data class ProviderSettings(
    @SerializedName("test")
    val test: String,

    @SerializedName("image_auto_close_time")
    val imageAutoCloseTime: Int,

    @SerializedName("image_close_button_time")
    val imageCloseButtonTime: Int
)
