/*
 * Wraps one email address as a Parcelable value that Gson serializes under the key email.
 */
package com.talvafen.panther.sdk.feature.emaillogin.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailBody(
    @SerializedName("email")
    val email: String
): Parcelable
