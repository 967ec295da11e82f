/*
 * Reduces the answer to success or error. Any 2xx calls onUpdateSuccess; any other status or a
 * transport failure calls onUpdateError. The body is never read.
 */
package com.talvafen.panther.sdk.feature.login.rest

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Answer of the request that syncs the Quantyoo profile into the user. */
internal class QuantyooUpdateCallback(
    private val callback: LoginRepository.OnQuantyooUpdateResponse,
) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) callback.onUpdateSuccess() else callback.onUpdateError()
    }

    override fun onFailure(call: Call<Any>, t: Throwable) = callback.onUpdateError()
}
