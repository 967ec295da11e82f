/*
 * Holds ad settings that Gson reads from the snake_case JSON keys named in @SerializedName. Every
 * parameter has a default, so Kotlin also generates a no-argument constructor, and keys missing
 * from the JSON keep these defaults. Toggles default to off, intervals to 0 and display times to
 * 10000, except adVideoDisplayTime at 20000.
 */
package com.talvafen.panther.sdk.feature.ads.appodeal.model

import com.google.gson.annotations.SerializedName

data class AppodealAdsOptions(
  @SerializedName("is_ad_enabled") val isAdEnabled: Boolean = false,
  @SerializedName("show_ad_on_first_item") val showAdOnFirstItem: Boolean = false,
  @SerializedName("native_ad_step_interval") val nativeAdStepInterval: Int = 0,
  @SerializedName("video_ad_count_interval") val videoAdCountInterval: Int = 0,
  @SerializedName("video_ad_duration_interval") val videoAdDurationInterval: Int = 0,
  @SerializedName("is_children_pop_up_enabled") val isChildrenPopUpEnabled: Boolean = false,
  @SerializedName("is_fullscreen_cover_ad_enabled") val isFullscreenCoverAdEnabled: Boolean = false,
  @SerializedName("initial_cover_delay") val initialCoverDelay: Long = 10000,
  @SerializedName("song_cover_display_time") val songCoverDisplayTime: Long = 10000,
  @SerializedName("ad_display_time") val adDisplayTime: Long = 10000,
  @SerializedName("ad_video_display_time") val adVideoDisplayTime: Long = 20000,
)
