package com.talvafen.panther.sdk.feature.player.livestream.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** An artist of a recognised live-stream track. */
@Parcelize
data class ArtistsItem(
    @SerializedName("name")
    val name: String? = null
) : Parcelable
