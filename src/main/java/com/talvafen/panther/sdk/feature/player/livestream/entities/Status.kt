/*
 * Gson-mapped parcelable status block with a message, a numeric code and a version string, each
 * nullable with a null default.
 */
package com.talvafen.panther.sdk.feature.player.livestream.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Status(
    @SerializedName("msg")
    val msg: String? = null,

    @SerializedName("code")
    val code: Int? = null,

    @SerializedName("version")
    val version: String? = null
) : Parcelable
