/*
 * Retrofit callback for one news request of AllArticleViewModel. A successful response with a body
 * becomes display highlights posted to the view model's list, and anything else becomes an error
 * message posted to errorEvents. postValue lets both arrive from whatever thread the callback runs
 * on.
 */
package com.talvafen.panther.sdk.ui.fragment.allFragment

import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.panther.sdk.feature.news.entities.NewsResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Turns a page of a section's remote news into highlights for the "all articles" list; a failed
 * request gives the error message instead.
 */
internal class NewsCallback(private val viewModel: AllArticleViewModel) : Callback<NewsResponseModel> {
    override fun onResponse(call: Call<NewsResponseModel>, response: Response<NewsResponseModel>) {
        val body = response.body()
        // A 2xx answer without a body is treated as an error too.
        if (response.isSuccessful && body != null) {
            // News items with a null id are dropped before mapping; the rest keep their order.
            viewModel._mutableNewsHighlights.postValue(
                ArrayList(body.safeNewsList.filter { it.id != null }.map(viewModel::mapToDisplayHighlight))
            )
        } else {
            viewModel.errorEvents.postValue(BALRestErrorManager.instance.handleError(response, false))
        }
    }

    override fun onFailure(call: Call<NewsResponseModel>, t: Throwable) {
        // A transport failure posts the default error message, since there is no response to read.
        viewModel.errorEvents.postValue(BALRestErrorManager.instance.handleDefaultError(false))
    }
}
