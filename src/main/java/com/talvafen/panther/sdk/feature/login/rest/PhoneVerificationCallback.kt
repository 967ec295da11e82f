/*
 * Routes the answer of the code request: a 2xx goes to onSuccess with its possibly null body. Any
 * other status or a network failure goes to onError with LoginRepository's message.
 */
package com.talvafen.panther.sdk.feature.login.rest

import com.talvafen.commons.rest.BALRestCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Answer of the request that sends a verification code to the user's phone. */
internal class PhoneVerificationCallback(
    private val callback: BALRestCallback<Any>,
    private val repository: LoginRepository,
) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) callback.onSuccess(response.body())
        else callback.onError(repository.handleError(response))
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        callback.onError(repository.handleDefaultError())
    }
}
