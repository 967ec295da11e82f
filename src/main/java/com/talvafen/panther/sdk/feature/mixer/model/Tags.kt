/*
 * A tag's id and name, read from JSON by Gson and parcelable between Android components.
 */
package com.talvafen.panther.sdk.feature.mixer.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tags(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
) : Parcelable
