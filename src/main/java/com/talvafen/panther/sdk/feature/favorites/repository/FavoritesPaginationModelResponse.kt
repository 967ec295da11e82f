package com.talvafen.panther.sdk.feature.favorites.repository

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Model response class received from the server that identifies the data needed for
 * FAVORITES listing
 *
 * @param  results :- result set that are downloaded from the server
 * @param  pageState :- Local page states
 */
data class FavoritesPaginationModelResponse(
    @SerializedName("count")            val count: Int? = null,
    @SerializedName("next")             val next: String? = null,
    @SerializedName("previous")         val previous: String? = null,
    @SerializedName("results")          val results: List<PlayItemModelResponse> = ArrayList(),
    var pageState: Int = 1

) : Serializable
