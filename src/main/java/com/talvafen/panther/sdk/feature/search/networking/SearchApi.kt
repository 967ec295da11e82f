/*
 * Fetches one page of playlist choices; the whole URL is passed per call, next links included.
 */
package com.talvafen.panther.sdk.feature.search.networking

import com.talvafen.panther.sdk.feature.search.model.AllSearchItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface SearchApi {

    @GET
    suspend fun getPlaylistChoices(@Url url: String): Response<AllSearchItem>
}
