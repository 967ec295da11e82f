package com.talvafen.panther.sdk.feature.player.livestream.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A genre of a recognised live-stream track. */
@Parcelize
data class GenresItem(
    @SerializedName("name")
    val name: String? = null
) : Parcelable
