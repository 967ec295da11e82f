/*
 * Declares the mixer's Retrofit calls. Every method takes the full request URL through @Url, so
 * callers build the endpoint paths. The suspend methods return the Response, leaving the status
 * check to the caller. getMixContentDetailCallback returns a Call instead, for callback use such
 * as MixContentDetailCallback.
 */
package com.talvafen.panther.sdk.feature.mixer.networking

import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.panther.sdk.feature.mixer.model.AllMixChoices
import com.talvafen.panther.sdk.feature.mixer.model.AllMixItem
import com.talvafen.panther.sdk.feature.mixer.model.CreateMixBody
import com.talvafen.panther.sdk.feature.mixer.model.CreateMixItem
import com.talvafen.panther.sdk.feature.mixer.model.MixItem
import com.talvafen.panther.sdk.feature.mixer.model.UpdateFrequencyBody
import com.talvafen.panther.sdk.feature.mixer.model.UpdateNameBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

interface MixerApi {

    @GET
    suspend fun getMyMixes(@Url url: String): Response<AllMixItem>

    @POST
    suspend fun createNewMix(@Url url: String, @Body body: CreateMixBody): Response<MixItem>

    @GET
    suspend fun getSingleMix(@Url url: String): Response<MixItem>

    @PATCH
    suspend fun updateMixName(@Url url: String, @Body body: UpdateNameBody): Response<MixItem>

    /**
     * Sends the playlists as a bare JSON list rather than in a CreateMixBody, and returns the raw
     * body rather than a parsed MixItem.
     */
    @POST
    suspend fun updateMix(@Url url: String, @Body body: List<CreateMixItem>): Response<ResponseBody>

    @PATCH
    suspend fun updatePlaylistFrequency(@Url url: String, @Body body: UpdateFrequencyBody): Response<MixItem>

    /**
     * Both deletions return the raw response body, with no parsed mix.
     */
    @DELETE
    suspend fun deletePlaylistFromMix(@Url url: String): Response<ResponseBody>

    @DELETE
    suspend fun deleteMix(@Url url: String): Response<ResponseBody>

    @GET
    suspend fun getMixContentDetail(@Url url: String): Response<DetailResponse>

    @GET
    fun getMixContentDetailCallback(@Url url: String): Call<DetailResponse>

    /**
     * Returns one page only; AllMixChoices.next holds the full URL of the following page.
     */
    @GET
    suspend fun getPlaylistChoices(@Url url: String): Response<AllMixChoices>
}
