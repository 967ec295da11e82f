/*
 * Gson fills accessToken from the JSON field named access_token.
 */
package com.talvafen.panther.sdk.feature.login.entities

import com.google.gson.annotations.SerializedName

data class LoginModel(
    @SerializedName("access_token")
    val accessToken: String
)
