/*
 * Body with one Gson-mapped name field, parcelable so it can travel in an Android Bundle.
 */
package com.talvafen.panther.sdk.feature.mixer.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateNameBody(
    @SerializedName("name")
    val name: String
) : Parcelable
