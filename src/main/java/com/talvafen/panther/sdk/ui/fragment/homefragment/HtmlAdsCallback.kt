/*
 * Retrofit callback that puts each loaded HTML embedding into a list that several requests may
 * share, keeping at most one entry per id. The list is locked during the replace so concurrent
 * callbacks don't interleave their remove and add.
 */
package com.talvafen.panther.sdk.ui.fragment.homefragment

import com.talvafen.panther.sdk.feature.sections.entities.HtmlEmbeddingResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/** Adds each HTML embedding that loads to [htmlAdsList], replacing an older copy of the same id. */
internal class HtmlAdsCallback(
    private val htmlAdsList: ArrayList<HtmlEmbeddingResponseModel>,
) : Callback<HtmlEmbeddingResponseModel> {

    override fun onResponse(call: Call<HtmlEmbeddingResponseModel>, response: Response<HtmlEmbeddingResponseModel>) {
        // A response without a body, as Retrofit gives for non-2xx answers, is dropped without a
        // log.
        val body = response.body() ?: return
        // Any other code that touches the list while requests run must lock the same list object.
        synchronized(htmlAdsList) {
            htmlAdsList.removeAll { it.id == body.id }
            htmlAdsList.add(body)
        }
    }

    override fun onFailure(call: Call<HtmlEmbeddingResponseModel>, t: Throwable) {
        // On failure the list is left unchanged, so an older copy of that embedding stays.
        Timber.w(t, "HTML embedding not loaded")
    }
}
