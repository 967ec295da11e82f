package com.talvafen.panther.sdk.feature.player.livestream.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The album of a recognised live-stream track; its id is the live-stream playlist it was heard on. */
@Parcelize
data class Album(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null
) : Parcelable
