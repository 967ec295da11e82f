/*
 * Holds the optional active and inactive icon URLs that Gson reads from JSON, as a Parcelable
 * value.
 */
package com.talvafen.panther.sdk.feature.navigation.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IconUrls(
    @SerializedName("active") val active: String?,
    @SerializedName("inactive") val inactive: String?
) : Parcelable
