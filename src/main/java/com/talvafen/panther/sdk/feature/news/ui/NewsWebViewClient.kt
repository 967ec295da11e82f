/*
 * Drives how news pages load inside a WebView. After each page finishes, it adds bottom padding to
 * the body and asks the fragment to inject scroll tracking. It also installs a WebChromeClient
 * that routes file-chooser requests through the fragment. Once progress reaches 100, it shows the
 * view and hides the loader. Link clicks stay in the WebView for traffic widgets, videos and URLs
 * containing the base URL; all other links go to an external app.
 */
package com.talvafen.panther.sdk.feature.news.ui

import android.content.ActivityNotFoundException
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.extensions.fadeIn
import com.talvafen.commons.utils.BALLinkUtils

internal class NewsWebViewClient (private val webView: WebView, private val fragment: BaseNewsFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webView.evaluateJavascript("document.body.style.paddingBottom = '100px';", null)
        fragment.injectScrollTracking(view)
        // A new chrome client replaces the previous one on every finished page.
        view?.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // The fragment keeps a lambda that forwards the chosen uris to WebView's pending
                // filePathCallback. Returning true tells WebView the app is handling the chooser.
                fragment.fileChooserCallback = { uris ->
                    filePathCallback?.onReceiveValue(uris)
                }
                fragment.openFileChooser()
                return true
            }
        }
        // If onPageFinished arrives before progress reports 100, the loader stays visible and the
        // view is not revealed.
        if (view?.progress == 100) {
            if (fragment.isTrafficWidget) {
                fragment.binding?.webView?.visibility = View.VISIBLE
            }
            webView.fadeIn()
            fragment.hideLoader()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Dont open traffic URL's
        if (fragment.isTrafficWidget) {
            return false
        }

        // If video
        if (fragment.isVideo()) {
            return false
        }

        // If link points to the base URL then dont shift
        if (request?.url?.toString()?.contains(BALEndPoints.baseUrl) == true) {
            return false
        }

        // Any other opened with external browsers
        return try {
            BALLinkUtils.openExternalLink(fragment.requireActivity(), request?.url?.toString())
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
