/*
 * Two Retrofit calls on caller-built URLs: a POST creates a share link from a DeeplinkBody, and a
 * GET reads a link's data.
 */
package com.talvafen.panther.sdk.feature.deeplink

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The share-link service under BALPlayer.deeplinkDomain: creates links and resolves them. */
interface DeeplinkApi {
    @POST
    fun getShareLink(@Url url: String, @Body body: DeeplinkBody): Call<DeeplinkResponseModel>

    @GET
    fun getDeeplinkData(@Url url: String): Call<DeeplinkResponseModel>
}
