/*
 * Wraps one detail string. Gson maps it to and from the JSON key detail.
 */
package com.talvafen.panther.sdk.feature.emaillogin.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SignUpStringResponse(
    @SerializedName("detail")
    val detail: String
): Parcelable
