package com.talvafen.commons.api.pojo.response.timeline

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The InMobi ads account and placements of the remote configuration. */
data class InmobiAdsConfig(
    @SerializedName("account_id") val accountId: String? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("native_placement_id") val nativePlacementId: Long? = null,
    @SerializedName("rewarded_placement_id") val rewardedPlacementId: Long? = null,
    @SerializedName("banner_placement_id") val bannerPlacementId: Long? = null,
) : Serializable
