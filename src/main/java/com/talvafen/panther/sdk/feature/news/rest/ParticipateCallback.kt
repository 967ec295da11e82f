/*
 * Declared as Call<Any>, so a successful entry's body reaches the caller untyped, as whatever the
 * converter produced, or null. A non-2xx status and a transport failure both become onError
 * through BALRestErrorManager.
 */
package com.talvafen.panther.sdk.feature.news.rest

import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.commons.rest.BALRestErrorManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands the answer of a contest entry (or the server's error message, shown as an alert) on to the caller.
 */
internal class ParticipateCallback(private val callback: BALRestCallback<Any>) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            callback.onSuccess(response.body())
        } else {
            callback.onError(BALRestErrorManager.instance.handleError(response, true))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        callback.onError(BALRestErrorManager.instance.handleDefaultError(true))
    }
}
