/*
 * Body with one Gson-mapped frequency field, which defaults to 1 when a Kotlin caller omits it.
 */
package com.talvafen.panther.sdk.feature.mixer.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateFrequencyBody(
    @SerializedName("frequency")
    val frequency: Int = 1
) : Parcelable
