/*
 * A Retrofit callback that turns every outcome into exactly one call to onSuccess.
 */
package com.talvafen.panther.sdk.feature.deeplink

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Hands on the metadata behind a deep link; null when the link is unknown or unreachable. */
class DeeplinkDataCallback(
    private val onSuccess: (data: DeeplinkData?) -> Unit,
    private val url: String
) : Callback<DeeplinkResponseModel> {
    override fun onResponse(call: Call<DeeplinkResponseModel>, response: Response<DeeplinkResponseModel>) {
        if (!response.isSuccessful) Timber.w("deep link $url answered ${response.code()}")
        // An error status and a network failure both log and pass null. A 2xx answer with no body
        // also gives null, so the caller cannot tell these cases apart.
        onSuccess(if (response.isSuccessful) response.body()?.deeplinkData else null)
    }

    override fun onFailure(call: Call<DeeplinkResponseModel>, t: Throwable) {
        Timber.w(t, "deep link $url failed")
        onSuccess(null)
    }
}
