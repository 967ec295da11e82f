/*
 * Bundles an email, a token and two new-password fields into one Parcelable object. Gson takes
 * each JSON key from its SerializedName annotation, not from the Kotlin property.
 */
package com.talvafen.panther.sdk.feature.emaillogin.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForgotPasswordBody(
    @SerializedName("email")
    val email: String,
    @SerializedName("new_password1")
    val new_password1: String,
    @SerializedName("new_password2")
    val new_password2: String,
    @SerializedName("token")
    val token: String
): Parcelable
