/*
 * Unlike the other news callbacks, this one sends both kinds of error through the NewsRepository
 * it is given, not BALRestErrorManager. The repository alone decides what the caller sees.
 */
package com.talvafen.panther.sdk.feature.news.rest

import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.panther.sdk.feature.news.entities.NewsDetailResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands an article's detail on to the caller; a failed request gives the repository's error
 * message (an unknown article shows the server's error).
 */
internal class NewsDetailCallback(
    private val callback: BALRestCallback<NewsDetailResponseModel>,
    private val repository: NewsRepository
) : Callback<NewsDetailResponseModel> {
    override fun onResponse(call: Call<NewsDetailResponseModel>, response: Response<NewsDetailResponseModel>) {
        if (response.isSuccessful) {
            // isSuccessful covers any 2xx status, and a success with no body still reaches
            // onSuccess, as null.
            callback.onSuccess(response.body())
        } else {
            callback.onError(repository.handleError(response))
        }
    }

    /**
     * The Throwable is dropped, so timeouts and parse failures look the same to the caller.
     */
    override fun onFailure(call: Call<NewsDetailResponseModel>, t: Throwable) {
        callback.onError(repository.handleDefaultError())
    }
}
