/*
 * Models the home screen ad response as a provider list, placement lists keyed by string, and one
 * required settings object.
 */
package com.talvafen.commons.api.pojo.response.ads

import com.google.gson.annotations.SerializedName

public data class HomeScreenConfig(
    @SerializedName("providers")
    val providers: List<Provider>,

    @SerializedName("placements")
    val placements: Map<String, List<Placement>>,

    @SerializedName("settings")
    val settings: HomeScreenSettings
)
