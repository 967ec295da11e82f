/*
 * Fetches one HTML embedding from a full URL that the caller builds. The Retrofit service is
 * created from the shared Retrofit instance on first use, and getHtml returns a Call that the
 * caller must execute or enqueue.
 */
package com.talvafen.panther.sdk.feature.sections.rest

import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.panther.sdk.feature.sections.entities.HtmlEmbeddingResponseModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/** The HTML embeddings of the app (`{appGroup}/embeddings/{id}/`): ads and widgets shown as HTML. */
class HtmlEmbeddingRepository {

    interface HtmlEmbeddingApi {
        @GET
        fun getHtml(@Url url: String): Call<HtmlEmbeddingResponseModel>
    }

    private val api: HtmlEmbeddingApi by lazy {
        BALNetworkModule.getRetrofitInstance().create(HtmlEmbeddingApi::class.java)
    }

    fun getHtml(url: String): Call<HtmlEmbeddingResponseModel> = api.getHtml(url)
}
