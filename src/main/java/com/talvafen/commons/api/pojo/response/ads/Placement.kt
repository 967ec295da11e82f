package com.talvafen.commons.api.pojo.response.ads

import com.google.gson.annotations.SerializedName

/** An ad placement of a screen, served by [provider] (e.g. "revive", "admob") under its id [adProviderId]. */
data class Placement(
    @SerializedName("provider") val provider: String = "",
    @SerializedName("ad_provider_id") val adProviderId: String? = null,
)
