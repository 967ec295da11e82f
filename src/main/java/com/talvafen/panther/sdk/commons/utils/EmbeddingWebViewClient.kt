/*
 * Turns WebView events into the embedding's two optional callbacks and keeps navigation inside the
 * view unless the user tapped a link. The Activity needed for an external link is taken from the
 * WebView passed in the constructor.
 */
package com.talvafen.panther.sdk.commons.utils

import android.app.Activity
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talvafen.commons.utils.BALLinkUtils

/**
 * The web view client of an HTML embedding: reports when the page has loaded or its main frame
 * failed, and opens a link the user taps outside the app.
 */
class EmbeddingWebViewClient(
    private val onLoaded: (() -> Unit)?,
    private val view: WebView,
    private val onError: (() -> Unit)?,
    private val webView: WebView,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onLoaded?.invoke()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // Failures of sub-resources such as images or scripts are ignored; only a failed page load
        // counts as an error.
        if (request?.isForMainFrame == true) onError?.invoke()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val activity = webView.context as? Activity
        // Redirects and script navigations have no gesture, and a context that is not an Activity
        // cannot open a link; in both cases false lets the WebView load the URL itself.
        if (request?.hasGesture() != true || activity == null) return false
        BALLinkUtils.openExternalLink(activity, request.url.toString())
        return true
    }
}
