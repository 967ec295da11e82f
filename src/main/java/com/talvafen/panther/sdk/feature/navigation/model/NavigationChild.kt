/*
 * Describes one child entry of a navigation item, mapped by Gson from snake_case JSON keys; every
 * field except the integer id may be null.
 */
package com.talvafen.panther.sdk.feature.navigation.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NavigationChild(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("url_slug") val urlSlug: String?,
    @SerializedName("screen_type") val screenType: String?,
    @SerializedName("image") val image: String?
) : Parcelable
