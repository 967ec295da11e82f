/*
 * Retrofit calls for the favourites endpoints. Every method takes the full URL through @Url, so
 * callers build the path, and returns a Call for the caller to run. deleteFavoriteItem is a POST
 * without a body.
 */
package com.talvafen.panther.sdk.feature.favorites.repository

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The user's favourites (`{appGroup}/user/favorites/...`, `{appGroup}/playlist/{id}/user/favorites-list/`). */
interface FavoritesApi {
    @POST
    fun updateAllFavorites(@Url url: String, @Body body: FavoritesModelRequest): Call<Any>

    @GET
    fun getFavoritesPaginationList(@Url url: String): Call<FavoritesPaginationModelResponse>

    @POST
    fun deleteFavoriteItem(@Url url: String): Call<Any>

    @GET
    fun getFavoritesTrackList(@Url url: String): Call<FavoritesTrackIModelResponse>
}
