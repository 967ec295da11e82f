package com.talvafen.panther.sdk.feature.player.livestream.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Who wrote a live-stream track; the composers stand in for the artist when none is given. */
@Parcelize
data class Contributors(
    @SerializedName("composers")
    val composers: List<String>? = null
) : Parcelable
