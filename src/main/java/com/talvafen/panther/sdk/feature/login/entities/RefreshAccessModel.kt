/*
 * Holds one string that Gson maps to and from the JSON key "refresh".
 */
package com.talvafen.panther.sdk.feature.login.entities

import com.google.gson.annotations.SerializedName

data class RefreshAccessModel(
    @SerializedName("refresh")
    val refresh: String
)
