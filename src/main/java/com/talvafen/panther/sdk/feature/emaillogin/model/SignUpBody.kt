/*
 * Holds an email and two password fields, which appear as password1 and password2 in Gson's JSON
 * output.
 */
package com.talvafen.panther.sdk.feature.emaillogin.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SignUpBody(
    @SerializedName("email")
    val email: String,
    @SerializedName("password1")
    val password1: String,
    @SerializedName("password2")
    val password2: String
): Parcelable
