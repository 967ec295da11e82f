/*
 * Pairs an email with a password as a Parcelable value that Gson serializes under the matching
 * keys.
 */
package com.talvafen.panther.sdk.feature.emaillogin.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginBody(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
): Parcelable
