package com.talvafen.panther.sdk.feature.favorites.repository

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The ids of a playlist's tracks that the user holds as favourites. */
data class FavoritesTrackIModelResponse(
    @SerializedName("track_id") val trackId: List<Long>? = null
) : Serializable
