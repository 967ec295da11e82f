/*
 * Adapts a Retrofit Callback to BALRestCallback, so the caller gets either a detail or a message
 * string.
 */
package com.talvafen.panther.sdk.feature.mixer.repo

import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.rest.BALRestCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands the mix's content detail (or the repository's error message) on to the caller's callback. */
class MixContentDetailCallback(
    private val callback: BALRestCallback<DetailResponse>,
    private val repository: MixerRepository
) : Callback<DetailResponse> {

    override fun onResponse(call: Call<DetailResponse>, response: Response<DetailResponse>) {
        if (response.isSuccessful && response.body() != null) {
            callback.onSuccess(response.body())
        } else {
            // A successful status with a null body also ends up here. The repository turns the
            // response into the message, with false passed as its second argument.
            callback.onError(repository.handleError(response, false))
        }
    }

    override fun onFailure(call: Call<DetailResponse>, t: Throwable) {
        // A network failure whose throwable has no message reports an empty string.
        callback.onError(t.message ?: "")
    }
}
