/*
 * Request body that Gson writes with the camelCase keys clientId and secret.
 */
package com.talvafen.panther.sdk.feature.livestream.metadata.model

import com.google.gson.annotations.SerializedName

data class AuthRequest(
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("secret")
    val secret: String
)
