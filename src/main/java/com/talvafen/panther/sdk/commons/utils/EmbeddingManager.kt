/*
 * Sets up WebViews that show embeddings, and holds the embedding type values. loadHTMLEmbedding
 * configures the WebView settings, clients and background, then takes one of two paths. Without
 * HTML it loads a server URL built from the target id and type, and it can expose a consent bridge
 * to the page first. With HTML it wraps the markup in a local page whose layout depends on whether
 * the type is HOME. When scrolling on embeddings is enabled, touch and scroll listeners decide
 * whether the parent view may take over the gesture.
 */
package com.talvafen.panther.sdk.commons.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.utils.BALDensityUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.extensions.disableHorizontalScrollOnWebView
import com.talvafen.panther.sdk.extensions.toDp
import com.usercentrics.sdk.Usercentrics

object EmbeddingManager {
    fun setWebViewHeight(
        context: Context,
        webView: WebView,
        adWidth: Int?,
        adHeight: Int?,
        scale: Boolean = false,
    ) {
        val width = adWidth ?: 0
        val height = adHeight ?: 0

        val ratio = (width.toFloat() / height).toDouble()
        if (0.8 <= ratio) {
            when {
                ratio < 1.25 -> -1
                ratio.compareTo(1.25) == 0 -> 0
                else -> 1
            }
        }
        when {
            ratio < 0.7 -> -1
            ratio.compareTo(0.7) == 0 -> 0
            else -> 1
        }

        adHeight?.toDp()
    }

    /**
     * onLoaded and onError are handed to EmbeddingWebViewClient, so when they fire depends on that
     * client.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun loadHTMLEmbedding(
        targetId: String,
        webView: WebView,
        backgroundColor: Int,
        embeddingType: EmbeddingType,
        htmlStr: String? = null,
        onLoaded: (() -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        with(webView) {
            setPadding(0, 0, 0, 0)
            settings.apply {
                javaScriptEnabled = true
                loadsImagesAutomatically = true
                useWideViewPort = true
                allowContentAccess = true
                setLoadWithOverviewMode(true);
                domStorageEnabled =
                    true;
                mediaPlaybackRequiresUserGesture = true
                setLoadWithOverviewMode(true);
                // After this line, media in the embedding can start without a user gesture.
                mediaPlaybackRequiresUserGesture = false;
                mixedContentMode =
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
            }
            webChromeClient = EmbeddingChromeClient()
            webViewClient = EmbeddingWebViewClient(onLoaded, this, onError, webView)
            // Set after the clients and before any load, so the first page already has horizontal
            // scrolling disabled.
            disableHorizontalScrollOnWebView(this)
            setBackgroundColor(backgroundColor)

            // With no HTML, the content comes from the server. For example, targetId "abc" with
            // DETAIL loads "{appGroup}/embeddings/abc/content?type=detail".
            if (htmlStr == null) {
                val url =
                    "${BALEndPoints.appGroup}/embeddings/$targetId/content?type=${embeddingType.type}"

                // The bridge is registered as "ucMobileSdk" only on the URL path, and only when
                // the settings id is not the text "null". Supplied HTML never gets it.
                if (BALPlayer.userCentricsSettingsId != "null") {
                    addJavascriptInterface(
                        SampleJavascriptInterface(Usercentrics),
                        "ucMobileSdk"
                    )
                }
                loadUrl(url)
            } else {
                // Add CSS to prevent horizontal overflow for embeddings
                val wrappedHtml = if (embeddingType == EmbeddingType.HOME) {
                    // Use JavaScript to dynamically scale content to fit width, allowing full height
                    "<html><head>" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=3.0, user-scalable=yes\">" +
                    "<style>" +
                    "                                    * { max-width: 100%; box-sizing: border-box; }" +
                    "                                    body { margin: 0; padding: 0; overflow-x: hidden; width: 100%; }" +
                    "                                    #ad-wrapper { width: 100%; overflow: hidden; display: flex; justify-content: center; align-items: center; min-height: 50px; }" +
                    "                                    #ad-container { display: inline-block; opacity: 0; transition: opacity 0.2s ease-in; }" +
                    "                                    #ad-container.scaled { opacity: 1; }" +
                    "                                    img, iframe, video, object, embed { max-width: 100% !important; height: auto !important; display: block; border: none; }" +
                    "                                    </style>" +
                    // Scale the ad container down when it is wider than its wrapper
                    "                                    <script>" +
                    "                                    function scaleContent() {" +
                    "                                        var wrapper = document.getElementById('ad-wrapper');" +
                    "                                        var container = document.getElementById('ad-container');" +
                    "                                        if (!container || !wrapper) return;" +
                    "                                        var wrapperWidth = wrapper.offsetWidth;" +
                    "                                        var containerWidth = container.scrollWidth;" +
                    "                                        if (containerWidth > wrapperWidth && wrapperWidth > 0) {" +
                    "                                            var scale = wrapperWidth / containerWidth;" +
                    "                                            container.style.transform = 'scale(' + scale + ')';" +
                    "                                            container.style.transformOrigin = 'top center';" +
                    "                                            container.style.width = containerWidth + 'px';" +
                    // Set wrapper height based on scaled container height
                    "                                            wrapper.style.height = (container.offsetHeight * scale) + 'px';" +
                    "                                        } else {" +
                    // Content already fits
                    "                                            container.style.transformOrigin = 'top center';" +
                    "                                        }" +
                    "                                        container.classList.add('scaled');" +
                    "                                    }" +
                    // Run scaling after load and again after a delay
                    "                                    window.addEventListener('load', function() { setTimeout(scaleContent, 100); });" +
                    "                                    setTimeout(scaleContent, 500);" +
                    "                                    </script>" +
                    "                                    </head><body>" +
                    "                                    <div id='ad-wrapper'>" +
                    "<div id='ad-container'>" +
                    htmlStr +
                    "</div>" +
                    "</div>" +
                    "                                    </body></html>"
                } else {
                    "<html><head>" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                    "<style>" +
                    "                                    body { margin: 0; padding: 0; display: flex; justify-content: center; align-items: center; min-height: 100vh; }" +
                    "                                    #ad-container { width: 100%; text-align: center; }" +
                    "                                    </style>" +
                    "                                    </head><body>" +
                    "                                    <div id='ad-container'>" +
                    htmlStr +
                    "</div>" +
                    "                                    </body></html>"
                }
                // The HTML goes in with no base URL. For HOME, the page script scales the
                // container down to the wrapper width and sets the wrapper height to match. For
                // example, content 600px wide in a 300px wrapper gets scale 0.5, and a 250px-tall
                // container makes the wrapper 125px tall. The container stays transparent until
                // the "scaled" class is added, so unscaled content is not shown. The script runs
                // 100ms after load and again 500ms after parsing. Other types center the content
                // vertically in at least one viewport height.
                loadDataWithBaseURL(null, wrappedHtml, "text/html", "utf-8", null)
            }

            if (BALPlayer.enableScrollOnEmbedding) {
                // On every touch, the WebView stops parent views from taking the gesture, so
                // nested scrolling stays inside the embedding.
                setOnTouchListener { v: View, event: MotionEvent ->
                    // keep touch events in the web view while it is being touched
                    webView.requestDisallowInterceptTouchEvent(
                        true
                    )

                    // Returning the WebView's own onTouchEvent result keeps its normal touch
                    // handling, including scrolling and taps.
                    v.onTouchEvent(event)
                }
                // At the top (scrollY 0) the parent may intercept again, so a further downward
                // drag can scroll the outer list. At any other offset the WebView keeps the
                // gesture.
                setOnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                    if (scrollY == 0) webView.requestDisallowInterceptTouchEvent(
                        false
                    ) else webView.requestDisallowInterceptTouchEvent(
                        true
                    )
                }
            }
        }
    }

    /**
     * Page JavaScript can call getUserSessionData on the ucMobileSdk object to read the current
     * Usercentrics session data as a string.
     */
    class SampleJavascriptInterface(private val usercentrics: Usercentrics) {
        // To allow JavaScript to interact with the client you must add the @JavascriptInterface annotation
        @JavascriptInterface
        fun getUserSessionData(): String {
            return Usercentrics.getInstance().getUserSessionData()
        }
    }

    private fun widthRatioToDp(context: Context, initialWidth: Int, width: Int): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = wm.defaultDisplay
        val screenWidth = metrics.width.toDouble()
        return BALDensityUtils.pxToDp(((screenWidth / initialWidth) * width).toFloat())
    }

    fun calculateWidth(width: Int): Double {
        return 1.0 * width
    }



    /**
     * type becomes the "type" query parameter of the embedding URL. HOME also selects the scaling
     * wrapper for supplied HTML, and APPSTART is sent as "start".
     */
    enum class EmbeddingType(val type: String) {
        HOME("home"),
        DETAIL("detail"),
        NEWS("news"),
        VIDEO("video"),
        APPSTART("start")
    }
}
