package com.talvafen.panther.sdk.feature.favorites.repository

import com.google.gson.annotations.SerializedName

/**
 * Body of the favourites update: the ids of the tracks the user holds as favourites; the backend
 * adds those it does not hold yet.
 */
data class FavoritesModelRequest(
    @SerializedName("track_ids") val trackIds: List<Int>
)
