package com.talvafen.commons.api.pojo.response.ads

import com.google.gson.annotations.SerializedName

/** An ad placement of a screen, served by the provider with [adProviderId]. */
data class Placement(@SerializedName("ad_provider_id") val adProviderId: Int? = null)
