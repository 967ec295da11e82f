/*
 * Pairs an email with a key string. Gson uses the JSON keys email and key.
 */
package com.talvafen.panther.sdk.feature.emaillogin.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerifyBody(
    @SerializedName("email")
    val email: String,
    @SerializedName("key")
    val key: String
):Parcelable
