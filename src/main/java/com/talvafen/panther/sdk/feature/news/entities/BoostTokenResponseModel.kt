/*
 * Gson model for the optional boost token read from the boost_token field.
 */
package com.talvafen.panther.sdk.feature.news.entities

import com.google.gson.annotations.SerializedName

data class BoostTokenResponseModel(
    @SerializedName("boost_token")
    val boostToken: String? = null
)
