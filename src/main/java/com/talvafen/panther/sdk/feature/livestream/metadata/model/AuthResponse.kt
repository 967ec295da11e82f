/*
 * Reply that Gson reads into a token and an expiresIn value, kept as text.
 */
package com.talvafen.panther.sdk.feature.livestream.metadata.model

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("expiresIn")
    val expiresIn: String
)
