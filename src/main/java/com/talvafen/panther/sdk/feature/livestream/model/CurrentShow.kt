/*
 * Show summary that Gson fills from snake_case JSON keys and that can pass between Android
 * components as a Parcelable.
 */
package com.talvafen.panther.sdk.feature.livestream.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CurrentShow(
    @SerializedName("id") val id: Int,
    @SerializedName("cover_image_url") val coverImage: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?
) : Parcelable
