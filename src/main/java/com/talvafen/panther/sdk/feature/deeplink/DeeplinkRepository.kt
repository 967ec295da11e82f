/*
 * Wraps a DeeplinkApi built from the shared Retrofit instance and returns unstarted Calls, leaving
 * enqueueing and callbacks to the caller.
 */
package com.talvafen.panther.sdk.feature.deeplink

import com.talvafen.commons.rest.BALNetworkModule
import retrofit2.Call

class DeeplinkRepository {
    private val api = BALNetworkModule.getRetrofitInstance().create(DeeplinkApi::class.java)

    fun getShareLink(url: String, body: DeeplinkBody): Call<DeeplinkResponseModel> = api.getShareLink(url, body)

    fun getDeeplinkData(url: String): Call<DeeplinkResponseModel> = api.getDeeplinkData(url)
}
