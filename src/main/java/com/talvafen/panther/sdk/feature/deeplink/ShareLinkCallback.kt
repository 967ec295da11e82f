/*
 * A Retrofit callback that reports exactly one of success or failure per request.
 */
package com.talvafen.panther.sdk.feature.deeplink

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Hands on the new share link; an error answer or a link-less body counts as a failure. */
class ShareLinkCallback(
    private val onSuccess: (url: String) -> Unit,
    private val onFailed: () -> Unit
) : Callback<DeeplinkResponseModel> {
    override fun onResponse(call: Call<DeeplinkResponseModel>, response: Response<DeeplinkResponseModel>) {
        val link = response.body()?.shareLink
        // A 2xx answer still fails when the body or its shareLink is null or empty; network errors
        // are logged and fail too.
        if (response.isSuccessful && !link.isNullOrEmpty()) onSuccess(link) else onFailed()
    }

    override fun onFailure(call: Call<DeeplinkResponseModel>, t: Throwable) {
        Timber.w(t, "share link failed")
        onFailed()
    }
}
