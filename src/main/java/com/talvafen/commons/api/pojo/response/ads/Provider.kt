/*
 * Describes one ad provider by its name and settings, plus the user types listed under
 * enabled_user_types.
 */
package com.talvafen.commons.api.pojo.response.ads

import com.google.gson.annotations.SerializedName

public data class Provider(
    @SerializedName("name")
    val name: String,

    @SerializedName("settings")
    val settings: ProviderSettings,

    @SerializedName("enabled_user_types")
    val enabledUserTypes: List<String>
)
