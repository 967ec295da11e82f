/*
 * Shows companion ad content in a FrameLayout using two WebViews. Each new creative is loaded into
 * the hidden WebView, and the two are swapped only once the content is ready and the view is
 * actually on screen. The CompanionModel pushes content through onUpdate and visibility checks
 * through onCheckVisibility. The view registers with the model only after
 * onInitializationFinished, and only while it is shown, not transparent and has a non-zero size.
 * In optimized mode the WebViews are switched by attaching them and toggling visibility; otherwise
 * both stay attached and are switched by alpha.
 */
package com.ad.core.companion

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.companion.internal.AdCompanionModelInterface
import com.ad.core.companion.internal.CompanionModel
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType
import com.obleno.core.html.AdCompanionWebView
import com.obleno.core.html.WebClientListener
import com.obleno.core.html.WebViewConfig
import com.obleno.core.util.DisplayUtils
import java.lang.ref.WeakReference

class AdCompanionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AdCompanionModelInterface.Listener {
    @Keep
    interface Listener {
        fun didDisplayAd(adCompanionView: AdCompanionView)
        fun didEndDisplay(adCompanionView: AdCompanionView)
        fun didFailToDisplayAd(adCompanionView: AdCompanionView, error: Error)
        fun onRenderProcessGone(adCompanionView: AdCompanionView, didCrash: Boolean)
        fun shouldOverrideClickThrough(adCompanionView: AdCompanionView, uri: Uri): Boolean
        fun willLeaveApplication(adCompanionView: AdCompanionView)
        fun willLoadAd(adCompanionView: AdCompanionView)
    }

    /**
     * Set only by trackDisplay when a display is counted, and cleared by clearContent, so
     * didEndDisplay is sent at most once per counted display.
     */
    internal var displayed = false
    /**
     * trackDisplay counts nothing while this is false; clearContent resets it.
     */
    internal var contentReady = false
    /**
     * Reset on every valid update that carries content, so each new creative can fire one
     * impression and one WebView swap.
     */
    internal var impressionFired = false
    /**
     * True only for STATIC content; it gates click handling in onInterceptTouchEvent.
     */
    internal var clickThroughEnabled = false

    /**
     * Stored trimmed; a null or empty value means touches open nothing.
     */
    @VisibleForTesting
    internal var clickThroughUrlString: String? = null

    /**
     * Size in dp taken from the update; null or non-positive values make applyLayoutParams fill
     * the whole view.
     */
    @VisibleForTesting
    internal var contentWidth: Int? = null

    @VisibleForTesting
    internal var contentHeight: Int? = null

    /**
     * Tracks whether register() succeeded, so register and unregister stay paired across repeated
     * visibility changes.
     */
    @VisibleForTesting
    internal var isRegistered = false

    /**
     * Until the model reports that initialization has finished, updateRegistration does nothing.
     */
    @VisibleForTesting
    internal var ipcInitializationDone = false

    var listener: Listener? = null

    /**
     * Initialization here is paired with cleanup in lifecycleOnDestroy on detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        companionModel.initialize()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleOnDestroy()
    }

    /**
     * A change in visibility, size or alpha can flip the eligibility test, so registration is
     * re-evaluated after each one.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateRegistration()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateRegistration()
    }

    override fun onSetAlpha(alpha: Int): Boolean {
        val returnVal = super.onSetAlpha(alpha)
        updateRegistration()
        return returnVal
    }

    /**
     * While the view is eligible, this pulls new data on every call but registers only once; when
     * it is not eligible, it unregisters once. For example, alpha 1 then 0 then 1 gives register,
     * unregister, register.
     */
    internal fun updateRegistration() {
        if (ipcInitializationDone) {
            if (isShown && this.alpha > 0.0f && width > 0 && height > 0) {
                companionModel.checkForNewData()
                if (!isRegistered) {
                    isRegistered = companionModel.register()
                }
            } else {
                if (isRegistered) {
                    isRegistered = false
                    companionModel.unregister()
                }
            }
        }
    }

    /**
     * In alpha mode, when both WebViews are fully transparent nothing is on display, so all
     * touches are swallowed before they reach the invisible pages.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (!optimizeCompanionDisplay && frontWebView?.alpha == 0.0f && backWebView?.alpha == 0.0f) {
            return true
        }

        // The action is masked so that pointer-index bits do not hide an ACTION_UP. Returning
        // false afterwards still lets the WebView receive the event.
        if (event != null && event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            if (clickThroughEnabled) {
                clickThroughUrlString?.takeIf { it.isNotEmpty() }?.let {
                    val uri = Uri.parse(it)
                    openClickThroughUrl(uri)
                }
            }
        }

        return false
    }

    /**
     * Null when createWebView failed; every use goes through safe calls.
     */
    @VisibleForTesting
    internal var frontWebView: AdCompanionWebView? = null

    @VisibleForTesting
    internal var backWebView: AdCompanionWebView? = null

    /**
     * Overwritten in init from AdSDK.optimizeCompanionDisplay.
     */
    @VisibleForTesting
    internal var optimizeCompanionDisplay = true

    /**
     * A single shared instance that serves as the full-size fallback for both WebViews.
     */
    private val defaultLayoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    )

    /**
     * Each instance takes the next value of the shared counter, so ids start at 1 and increase in
     * creation order.
     */
    val companionId = ++instanceCount

    @VisibleForTesting
    internal val companionModel = CompanionModel(companionId)

    // the webview currently on display; new content is loaded into the other one
    private var currentWebView: AdCompanionWebView? = null

    /**
     * The WebViewConfig holds this listener only weakly, so this field keeps it alive. It must be
     * declared before init because property initializers run in order and createWebView reads it.
     */
    @VisibleForTesting
    internal val webClientListener: WebClientListener = AdLoadCallback(this)

    /**
     * Both WebViews share the same params object and a transparent background, so the view's own
     * background shows through around centered content.
     */
    init {
        companionModel.listener = this

        frontWebView = createWebView(context)
        backWebView = createWebView(context)

        frontWebView?.layoutParams = defaultLayoutParams
        backWebView?.layoutParams = defaultLayoutParams

        if (AdSDK.optimizeCompanionDisplay) {
            optimizeCompanionDisplay = true
            // optimized mode switches the webviews by visibility, otherwise by alpha
            backWebView?.visibility = View.GONE
            frontWebView?.visibility = View.GONE
        } else {
            optimizeCompanionDisplay = false
            frontWebView?.alpha = 0f
            backWebView?.alpha = 0f
        }

        frontWebView?.setBackgroundColor(Color.TRANSPARENT)
        backWebView?.setBackgroundColor(Color.TRANSPARENT)

        // Starting with back as current makes the first load go into front, which trackDisplay
        // then reveals.
        currentWebView = backWebView

        // In optimized mode the WebViews are attached lazily by onUpdate, which checks for
        // childCount == 0.
        if (!optimizeCompanionDisplay) {
            frontWebView?.let { addView(it) }
            backWebView?.let { addView(it) }
        }

        // Looks for an XML attribute named exactly "background" (the match is case-sensitive);
        // only when none is found does the view default to white.
        var hasBackground = false
        attrs?.let { attrs ->
            for (i in 0 until attrs.attributeCount) {
                if (attrs.getAttributeName(i).equals("background", ignoreCase = false)) {
                    hasBackground = true
                    break
                }
            }
        }

        if (!hasBackground) {
            setBackgroundColor(Color.WHITE)
        }
    }

    companion object {
        /**
         * Shared by every instance, because it lives in the companion object.
         */
        private var instanceCount = 0
    }

    // reset companion view to empty state and default alphas
    fun clearContent() {
        if (displayed) {
            listener?.didEndDisplay(this)
            displayed = false
            contentReady = false
        }

        // In optimized mode the webviews are detached and hidden, otherwise they are only made transparent.
        if (optimizeCompanionDisplay) {
            removeAllViews()
            frontWebView?.visibility = View.GONE
            backWebView?.visibility = View.GONE
        } else {
            frontWebView?.alpha = 0f
            backWebView?.alpha = 0f
        }

        // With contentWidth and contentHeight set to null, later layouts keep these full-size
        // params.
        frontWebView?.layoutParams = defaultLayoutParams
        backWebView?.layoutParams = defaultLayoutParams

        contentWidth = null
        contentHeight = null
    }

    /**
     * Unregisters without checking isRegistered, then releases the model; reconnect can initialize
     * it again.
     */
    fun lifecycleOnDestroy() {
        isRegistered = false
        companionModel.unregister()
        companionModel.cleanup()
    }

    /**
     * A display counts only when the view's visible rectangle intersects the physical screen
     * rectangle. The WebView that did not receive the last load stays current, so the other one,
     * which holds the new content, is the one revealed. For example, if current is back, the load
     * went to front; front becomes visible and then becomes current.
     */
    internal fun trackDisplay() {
        if (!impressionFired && contentReady && isShown && alpha != 0.0f && width != 0 && height != 0) {
            val rect = Rect()
            val visible = getGlobalVisibleRect(rect)
            val displayMetrics = Resources.getSystem().displayMetrics
            val display = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
            if (visible && Rect.intersects(rect, display)) {
                listener?.didDisplayAd(this)
                displayed = true
                impressionFired = true
                companionModel.fireCreatedViewTrackingUrls()

                if (currentWebView == frontWebView) {
                    if (optimizeCompanionDisplay) {
                        backWebView?.visibility = View.VISIBLE
                        frontWebView?.visibility = View.GONE
                    } else {
                        frontWebView?.alpha = 0f
                        backWebView?.alpha = 1f
                    }
                    currentWebView = backWebView
                } else {
                    if (optimizeCompanionDisplay) {
                        frontWebView?.visibility = View.VISIBLE
                        backWebView?.visibility = View.GONE
                    } else {
                        frontWebView?.alpha = 1f
                        backWebView?.alpha = 0f
                    }
                    currentWebView = frontWebView
                }
            }
        }
    }

    /**
     * Construction errors are logged and turned into null rather than crashing the layout.
     */
    internal fun createWebView(context: Context): AdCompanionWebView? {
        val wvConfig = WebViewConfig()
        wvConfig.listenerRef = WeakReference(webClientListener)

        return try {
            val webView = AdCompanionWebView(context, wvConfig)
            webView
        } catch (e: Exception) {
            AdLogger.log(LogType.e, "AdCompanionWebView", "exception $e")
            null
        }
    }

    override fun onCheckVisibility() {
        trackDisplay()
    }

    /**
     * Click tracking fires before the listener is asked, so clicks are counted even when the host
     * handles the URI itself.
     */
    internal fun openClickThroughUrl(uri: Uri) {
        companionModel.fireCompanionClickTrackingUrls()

        if (listener?.shouldOverrideClickThrough(this, uri) == true) {
            return
        }

        listener?.willLeaveApplication(this)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK is required because the context may not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            AdLogger.log(LogType.e, "AdCompanionWebView", "activity not found uri $uri")
        }
    }

    /**
     * Invalid updates are ignored entirely and keep the previous content and click URL. When
     * either content or type is null, the view is cleared.
     */
    override fun onUpdate(
        adId: Int,
        valid: Boolean,
        content: String?,
        type: CompanionResourceType?,
        clickThroughUrl: String?,
        contentWidth: Int?,
        contentHeight: Int?
    ) {
        AdLogger.log(LogType.d, "AdCompanionView", "onUpdate: [$companionId] companionResourceType = $type")
        if (!valid)
            return

        // The click URL is replaced even when the update clears the content.
        this.clickThroughUrlString = clickThroughUrl?.trim()

        if (content != null && type != null) {
            this.contentWidth = contentWidth
            this.contentHeight = contentHeight
            if (optimizeCompanionDisplay && childCount == 0) {
                frontWebView?.let { addView(it) }
                backWebView?.let { addView(it) }
            }
            // Width and height may still be 0 before the first layout; onLayout applies the params
            // again with the real size.
            applyLayoutParams(width, height)

            clickThroughEnabled = false

            // click-through is only enabled for static (image) content
            when (type) {
                CompanionResourceType.STATIC -> {
                    clickThroughEnabled = true
                    loadUrl(content)
                }
                CompanionResourceType.HTML -> {
                    loadHtmlData(content)
                }
                CompanionResourceType.IFRAME -> {
                    loadIFrame(content)
                }
            }

            // Clearing this lets trackDisplay swap the WebViews in and report the new creative.
            impressionFired = false
        } else {
            clearContent()
        }
    }

    /**
     * Content that fits is centered at its px size. Otherwise the scale is taken from the view's
     * px size against the dp size, which gives the largest aspect-preserving px size that fits.
     * For example, 300x250 dp at density 2 in a 400x300 px view: 600x500 px does not fit, scale =
     * min(1.333, 1.2) = 1.2, giving 360x300.
     */
    internal fun applyLayoutParams(viewWidth: Int, viewHeight: Int) {
        AdLogger.log(LogType.d, "AdCompanionView", "setWebViewLayoutParams: contentWidth = $contentWidth, contentHeight = $contentHeight")
        val currentParams = frontWebView?.layoutParams
        var mainParams = defaultLayoutParams
        val calculatedContentWidth = contentWidth
        val calculatedContentHeight = contentHeight
        if (calculatedContentWidth != null && calculatedContentHeight != null && calculatedContentWidth > 0 && calculatedContentHeight > 0) {
            val contentWidthPx = DisplayUtils.dpToPx(context, calculatedContentWidth)
            val contentHeightPx = DisplayUtils.dpToPx(context, calculatedContentHeight)
            AdLogger.log(LogType.d, "AdCompanionView", """setWebViewLayoutParams: viewWidth = $viewWidth, viewHeight = $viewHeight""")
            AdLogger.log(LogType.d, "AdCompanionView", """setWebViewLayoutParams: contentWidthPx = $contentWidthPx, contentHeightPx = $contentHeightPx""")
            if (contentWidthPx <= viewWidth && contentHeightPx <= viewHeight) {
                mainParams = FrameLayout.LayoutParams(contentWidthPx, contentHeightPx, Gravity.CENTER)
            } else {
                val scale = Math.min(viewWidth/calculatedContentWidth.toDouble(), viewHeight/calculatedContentHeight.toDouble())
                val scaledContentWidth = (calculatedContentWidth * scale + 0.5).toInt()
                val scaledContentHeight = (calculatedContentHeight * scale + 0.5).toInt()
                AdLogger.log(LogType.d, "AdCompanionView", """setWebViewLayoutParams: scaledContentWidthPx = $scaledContentWidth, scaledContentHeightPx = $scaledContentHeight""")
                mainParams =
                    FrameLayout.LayoutParams(scaledContentWidth, scaledContentHeight, Gravity.CENTER)
            }
        }

        // Params change only when the size differs, because onLayout calls this on every pass.
        if (currentParams == null ||
            mainParams.width != currentParams.width ||
            mainParams.height != currentParams.height
        ) {
            frontWebView?.layoutParams = mainParams
            backWebView?.layoutParams = mainParams

            // request layout again on the main thread once the new params are set
            Handler(Looper.getMainLooper()).postDelayed({
                frontWebView?.requestLayout()
                backWebView?.requestLayout()
            }, 0)
        }
    }

    /**
     * Loads into the WebView that is not current, with a null base URL.
     */
    @VisibleForTesting
    internal fun loadHtmlData(htmlData: String) {
        if (currentWebView == frontWebView) {
            backWebView?.loadDataWithBaseURL(null, htmlData, "text/html; charset=UTF-8;", null, null)
        } else {
            frontWebView?.loadDataWithBaseURL(null, htmlData, "text/html; charset=UTF-8;", null, null)
        }
    }

    @VisibleForTesting
    internal fun loadIFrame(iFrameData: String) {
        if (currentWebView == frontWebView) {
            backWebView?.loadDataWithBaseURL(null, iFrameData, "text/html; charset=UTF-8;", null, null)
        } else {
            frontWebView?.loadDataWithBaseURL(null, iFrameData, "text/html; charset=UTF-8;", null, null)
        }
    }

    /**
     * For STATIC resources the content is a URL, which is loaded into the WebView that is not
     * current.
     */
    @VisibleForTesting
    internal fun loadUrl(urlString: String) {
        if (currentWebView == frontWebView) {
            backWebView?.loadUrl(urlString)
        } else {
            frontWebView?.loadUrl(urlString)
        }
    }

    /**
     * Errors reported by the model are forwarded as display failures.
     */
    override fun onAfrError(error: Error) {
        listener?.didFailToDisplayAd(this, error)
    }

    override fun onInitializationFinished(status: Int) {
        ipcInitializationDone = true
        updateRegistration()
    }

    /**
     * Clearing ipcInitializationDone makes the updateRegistration call a no-op. Registration
     * resumes only after the model reports onInitializationFinished again.
     */
    fun reconnect() {
        if (isRegistered) {
            isRegistered = false
            companionModel.unregister()
        }
        ipcInitializationDone = false
        updateRegistration()
        companionModel.cleanup()
        companionModel.initialize()
    }

    /**
     * The params are applied before super so that the children are laid out with the new size in
     * this same pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        applyLayoutParams(right - left, bottom - top)
        super.onLayout(changed, left, top, right, bottom)
    }
}
