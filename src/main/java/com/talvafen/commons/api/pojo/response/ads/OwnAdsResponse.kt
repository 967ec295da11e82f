package com.talvafen.commons.api.pojo.response.ads

import com.google.gson.annotations.SerializedName

/** The response of `{appGroup}/ads/setup/android/`: the providers and placements of each ad slot. */
data class OwnAdsResponse(
    @SerializedName("app_start") val appStart: ScreenConfig? = null,
    @SerializedName("pre_roll") val preRoll: ScreenConfig? = null,
    @SerializedName("home_screen") val homeScreen: HomeScreenConfig? = null,
    @SerializedName("leaderboard") val leaderboard: ScreenConfig? = null,
)
