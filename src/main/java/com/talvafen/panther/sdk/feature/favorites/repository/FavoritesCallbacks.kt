/*
 * Adapts Retrofit results to BALRestCallback: a successful response passes its body, which may be
 * null, and any other outcome becomes an error string. The named subclasses only fix the type and
 * whether a repository is supplied.
 */
package com.talvafen.panther.sdk.feature.favorites.repository

import com.talvafen.commons.rest.BALBaseRepository
import com.talvafen.commons.rest.BALRestCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands a favourites call's result to the caller's callback; errors are read by the repository. */
open class FavoritesRestCallback<T>(
    private val callback: BALRestCallback<T>,
    private val repository: BALBaseRepository? = null
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        // Error text comes from handleError when a repository is given, else the HTTP message;
        // FavoritesTrackListCallback passes no repository.
        if (response.isSuccessful) callback.onSuccess(response.body())
        else callback.onError(repository?.handleError(response, false) ?: response.message())
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // A network failure without a message reports an empty string.
        callback.onError(t.message ?: "")
    }
}

class DeleteFavoriteItemCallback(callback: BALRestCallback<Any>, repository: BALBaseRepository) :
    FavoritesRestCallback<Any>(callback, repository)

class FavoritesTrackListCallback(callback: BALRestCallback<FavoritesTrackIModelResponse>) :
    FavoritesRestCallback<FavoritesTrackIModelResponse>(callback)

class PlaylistFavoritesCallback(callback: BALRestCallback<FavoritesPaginationModelResponse>, repository: BALBaseRepository) :
    FavoritesRestCallback<FavoritesPaginationModelResponse>(callback, repository)

class UpdateAllFavoritesCallback(callback: BALRestCallback<Any>, repository: BALBaseRepository) :
    FavoritesRestCallback<Any>(callback, repository)
