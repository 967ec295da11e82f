package com.talvafen.panther.sdk.feature.emaillogin.model

import com.google.gson.annotations.SerializedName

/** Whether an account holds the e-mail, and whether it has a password (else it came from a social login). */
data class EmailExistsResponse(
    @SerializedName("exists")
    val exists: Boolean = false,
    @SerializedName("has_set_password")
    val has_set_password: Boolean = false
)
