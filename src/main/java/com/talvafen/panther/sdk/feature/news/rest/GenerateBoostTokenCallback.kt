/*
 * Adapts Retrofit's callback to BALRestCallback. Any 2xx status passes the body, which may be
 * null, to onSuccess. Any other status goes to onError with the error that BALRestErrorManager
 * builds from the response.
 */
package com.talvafen.panther.sdk.feature.news.rest

import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.panther.sdk.feature.news.entities.BoostTokenResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a generated boost token (or the server's error message, shown as an alert) on to the caller.
 */
internal class GenerateBoostTokenCallback(private val callback: BALRestCallback<BoostTokenResponseModel>) : Callback<BoostTokenResponseModel> {
    override fun onResponse(call: Call<BoostTokenResponseModel>, response: Response<BoostTokenResponseModel>) {
        if (response.isSuccessful) {
            callback.onSuccess(response.body())
        } else {
            callback.onError(BALRestErrorManager.instance.handleError(response, true))
        }
    }

    /**
     * The Throwable is not inspected: a network or conversion failure always reports the manager's
     * default error.
     */
    override fun onFailure(call: Call<BoostTokenResponseModel>, t: Throwable) {
        callback.onError(BALRestErrorManager.instance.handleDefaultError(true))
    }
}
