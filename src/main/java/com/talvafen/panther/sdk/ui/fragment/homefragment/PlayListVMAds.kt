/*
 * Builds an embeddings URL from the app group and the given id, then fetches its HTML
 * asynchronously, passing the list to HtmlAdsCallback.
 */
package com.talvafen.panther.sdk.ui.fragment.homefragment

import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.panther.sdk.feature.sections.entities.HtmlEmbeddingResponseModel

internal fun PlayListVM.loadAdsFromRemote(temp: Int, htmlAdsList: ArrayList<HtmlEmbeddingResponseModel>) {
    val url = "${BALEndPoints.appGroup}/embeddings/$temp/"
    htmlApi.getHtml(url).enqueue(HtmlAdsCallback(htmlAdsList))
}
