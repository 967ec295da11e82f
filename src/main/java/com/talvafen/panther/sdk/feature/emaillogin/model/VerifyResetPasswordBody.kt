package com.talvafen.panther.sdk.feature.emaillogin.model

import com.google.gson.annotations.SerializedName

/** The code from the reset mail, checked before the new password is asked for. */
data class VerifyResetPasswordBody(
    @SerializedName("token")
    val token: String,
    @SerializedName("email")
    val email: String
)
