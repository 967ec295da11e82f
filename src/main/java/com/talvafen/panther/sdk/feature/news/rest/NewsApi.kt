package com.talvafen.panther.sdk.feature.news.rest

import com.talvafen.panther.sdk.feature.news.entities.BoostTokenResponseModel
import com.talvafen.panther.sdk.feature.news.entities.ContestParticipateInModel
import com.talvafen.panther.sdk.feature.news.entities.ContestResponseModel
import com.talvafen.panther.sdk.feature.news.entities.GenerateBoostTokenRequestModel
import com.talvafen.panther.sdk.feature.news.entities.NewsDetailResponseModel
import com.talvafen.panther.sdk.feature.news.entities.NewsResponseModel
import com.talvafen.panther.sdk.feature.news.entities.NewsTagsResponseModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The article and contest endpoints; NewsRepository builds every full URL. */
interface NewsApi {
    /** `{appGroup}/articles/?page=&page_size=[&category=][&type=videos]`, or a section's remote URL. */
    @GET
    fun getNews(@Url url: String): Call<NewsResponseModel>

    /** `{appGroup}/articles/{id}/` */
    @GET
    fun getNewsDetail(@Url url: String): Call<NewsDetailResponseModel>

    /** `{appGroup}/articles/categories` */
    @GET
    fun getTags(@Url url: String): Call<NewsTagsResponseModel>

    /** `{appGroup}/articles/{id}/contest/` */
    @GET
    fun getContest(@Url url: String): Call<ContestResponseModel>

    /** `{appGroup}/articles/{id}/contest/participate/` */
    @POST
    fun participate(@Url url: String, @Body body: ContestParticipateInModel): Call<Any>

    /** `{appGroup}/articles/{id}/contest/generate-boost-token/` */
    @POST
    fun generateBoostToken(
        @Url url: String,
        @Body body: GenerateBoostTokenRequestModel
    ): Call<BoostTokenResponseModel>
}
