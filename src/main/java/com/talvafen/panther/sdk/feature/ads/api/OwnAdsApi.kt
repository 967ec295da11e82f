/*
 * Retrofit endpoints of the ads backend; each call takes a full URL through @Url, so the caller
 * builds every path.
 */
package com.talvafen.panther.sdk.feature.ads.api

import com.talvafen.commons.api.pojo.response.ads.OwnAdsResponse
import com.talvafen.commons.api.pojo.response.ads.ReviveAdsResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/** The ads setup (`{appGroup}/ads/setup/android/`) and the Revive zones (full URL). */
interface OwnAdsApi {
    @GET
    suspend fun getOwnAdsConfig(@Url url: String): Response<OwnAdsResponse>

    /**
     * Unlike the setup call this one does not suspend; it returns a Call that the caller must
     * enqueue or execute.
     */
    @GET
    fun getReviveAds(@Url url: String): Call<List<ReviveAdsResponse>>
}
