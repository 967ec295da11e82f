/*
 * Wraps a Retrofit NewsApi for news lists, tags, article detail and contest actions. getNews and
 * getTags return unexecuted Calls for the caller to run. The detail, contest, participate and
 * boost-token methods build an article-scoped path under BALEndPoints.appGroup and enqueue the
 * request asynchronously. Each of those wraps the caller's BALRestCallback in its own callback
 * class. The api is built once in init, so the value of BALPlayer.paymentAllowed at construction
 * picks the Retrofit instance for this repository's whole lifetime.
 */
package com.talvafen.panther.sdk.feature.news.rest

import android.app.Application
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.rest.BALBaseRepository
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.commons.utils.BALLanguageUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.news.entities.BoostTokenResponseModel
import com.talvafen.panther.sdk.feature.news.entities.ContestParticipateInModel
import com.talvafen.panther.sdk.feature.news.entities.ContestResponseModel
import com.talvafen.panther.sdk.feature.news.entities.GenerateBoostTokenRequestModel
import com.talvafen.panther.sdk.feature.news.entities.NewsDetailResponseModel
import com.talvafen.panther.sdk.feature.news.entities.NewsResponseModel
import com.talvafen.panther.sdk.feature.news.entities.NewsTagsResponseModel
import retrofit2.Call

/**
 * application may be null (the default) and is passed as is to getRetrofitInstance.
 */
internal class NewsRepository(application: Application? = null) : BALBaseRepository() {
    private val api: NewsApi

    init {
        api = BALNetworkModule.getRetrofitInstance(
            BALPlayer.paymentAllowed?.isPaymentAllowed == true,
            application
        ).create(NewsApi::class.java)
    }

    fun getNews(endpoint: String): Call<NewsResponseModel> {
        // Only the exact "?lang=" plus the current language is stripped: with language "en",
        // "news/?lang=en&page=2" becomes "news/?&page=2". An endpoint that contains "lang" in any
        // other form passes through unchanged.
        val fixedEndpoint = if (endpoint.contains("lang")) {
            // Replace language with this syntax "?lang=en" -> "?"
            endpoint.replace("?lang=" + BALLanguageUtils.language(), "?")
        } else {
            // If no languages are attached
            endpoint
        }
        return api.getNews(fixedEndpoint)
    }

    fun getNewsDetail(articleId: Int, callback: BALRestCallback<NewsDetailResponseModel>) {
        val path = "${BALEndPoints.appGroup}/articles/${articleId}/"
        val request = api.getNewsDetail(path)
        // Unlike the contest callbacks, the detail callback also receives this repository.
        val baseCallback = NewsDetailCallback(callback, this)
        request.enqueue(baseCallback)
    }

    /**
     * Only builds the content path and makes no request. Unlike the other article paths, it has no
     * trailing slash.
     */
    fun getNewsContentUrl(articleId: Int): String {
        return "${BALEndPoints.appGroup}/articles/${articleId}/content"
    }

    fun getTags(endpoint: String): Call<NewsTagsResponseModel> {
        return api.getTags(endpoint)
    }

    /**
     * The contest path is article-scoped. The answer reaches the caller through GetContestCallback
     * wrapping the given callback.
     */
    fun getContest(articleId: Int, callback: BALRestCallback<ContestResponseModel>) {
        val path = "${BALEndPoints.appGroup}/articles/${articleId}/contest/"
        val request = api.getContest(path)
        val baseCallback = GetContestCallback(callback)
        request.enqueue(baseCallback)
    }

    fun participate(articleId: Int,
        participate: Boolean, callback: BALRestCallback<Any>) {
        val path = "${BALEndPoints.appGroup}/articles/${articleId}/contest/participate/"
        val request = api.participate(path, ContestParticipateInModel(participate))
        val baseCallback = ParticipateCallback(callback)
        request.enqueue(baseCallback)
    }

    fun generateBoostToken(articleId: Int, callback: BALRestCallback<BoostTokenResponseModel>) {
        val path = "${BALEndPoints.appGroup}/articles/${articleId}/contest/generate-boost-token/"
        // The request body is always built with true, so the caller cannot vary it.
        val request = api.generateBoostToken(path, GenerateBoostTokenRequestModel(true))
        val baseCallback = GenerateBoostTokenCallback(callback)
        request.enqueue(baseCallback)
    }

    fun participateWithBoostToken(
        articleId: Int,
        participate: Boolean,
        boostToken: String,
        callback: BALRestCallback<Any>
    ) {
        val path = "${BALEndPoints.appGroup}/articles/${articleId}/contest/participate/"
        // Posts to the same participate path as participate(), adding the boost token to the body
        // and reporting through a different callback class.
        val request = api.participate(path, ContestParticipateInModel(participate, boostToken))
        val baseCallback = ParticipateWithBoostTokenCallback(callback)
        request.enqueue(baseCallback)
    }
}
