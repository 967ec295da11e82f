package com.talvafen.commons.api.pojo.response.ads

import com.google.gson.annotations.SerializedName

/**
 * Times (in seconds) after which an ad closes itself and shows its close button, and how often ads
 * come back (after the app was in the background, after n tracks, after n seconds).
 */
data class PreRollSettings(
    @SerializedName("auto_close_time") val autoCloseTime: Int? = null,
    @SerializedName("close_button_time") val closeButtonTime: Int? = null,
    @SerializedName("app_background_ad_interval_time") val appBackgroundAdIntervalTime: Int? = null,
    @SerializedName("ad_count_interval") val adCountInterval: Int? = null,
    @SerializedName("ad_duration_interval") val adDurationInterval: Int? = null,
    @SerializedName("livestream_enabled") val livestreamEnabled: Boolean? = null,
)
