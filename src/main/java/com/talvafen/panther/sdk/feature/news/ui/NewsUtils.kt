/*
 * Loads the HTML ad of a news or video list item into a web view. The view is sized from the ad's
 * width and height before the embedding is loaded.
 */
package com.talvafen.panther.sdk.feature.news.ui

import android.content.Context
import android.graphics.Color
import android.webkit.WebView
import com.talvafen.panther.sdk.commons.utils.EmbeddingManager
import com.talvafen.panther.sdk.feature.news.entities.NewsItemResponse

object NewsUtils {
    /**
     * Shows the HTML ad that an ad item of a news or video list carries: its own HTML when the
     * embedding came with content, otherwise the embedding's remote content by id.
     */
    fun setupWebView(
        context: Context,
        news: NewsItemResponse,
        webView: WebView,
        embeddingType: EmbeddingManager.EmbeddingType
    ) {
        val ad = news.adsItem ?: return
        EmbeddingManager.setWebViewHeight(context, webView, ad.width, ad.height)
        // The embedding id is the ad's own id, else the news item's id as text, else an empty
        // string.
        EmbeddingManager.loadHTMLEmbedding(
            ad.id ?: news.id?.toString() ?: "",
            webView,
            Color.TRANSPARENT,
            embeddingType,
            ad.content
        )
    }
}
