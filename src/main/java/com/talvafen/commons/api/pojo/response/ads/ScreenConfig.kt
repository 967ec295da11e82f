/*
 * Shares HomeScreenConfig's providers and placements shape, but its settings are optional
 * PreRollSettings that default to null in constructor calls.
 */
package com.talvafen.commons.api.pojo.response.ads

import com.google.gson.annotations.SerializedName

public data class ScreenConfig(
    @SerializedName("providers")
    val providers: List<Provider>,

    @SerializedName("placements")
    val placements: Map<String, List<Placement>>,

    @SerializedName("settings")
    val settings: PreRollSettings? = null
)
