/*
 * Turns the Retrofit outcome of a contest request into one BALRestCallback call. A 2xx response
 * forwards its possibly null body. Any other status is handed to BALRestErrorManager, and its
 * result goes to onError.
 */
package com.talvafen.panther.sdk.feature.news.rest

import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.panther.sdk.feature.news.entities.ContestResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a contest (or the server's error message, shown as an alert) on to the caller.
 */
internal class GetContestCallback(private val callback: BALRestCallback<ContestResponseModel>) : Callback<ContestResponseModel> {
    override fun onResponse(call: Call<ContestResponseModel>, response: Response<ContestResponseModel>) {
        if (response.isSuccessful) {
            callback.onSuccess(response.body())
        } else {
            callback.onError(BALRestErrorManager.instance.handleError(response, true))
        }
    }

    /**
     * Every transport failure gives the same default error, whatever the Throwable says.
     */
    override fun onFailure(call: Call<ContestResponseModel>, t: Throwable) {
        callback.onError(BALRestErrorManager.instance.handleDefaultError(true))
    }
}
