/*
 * Hosts ad video playback inside a FrameLayout and connects three sources of callbacks: the
 * AdVideoModel created for this view's id, the SurfaceView or TextureView that supplies a drawing
 * Surface, and touch input. Construction reads optional XML attributes, then creates and
 * initializes the model and registers the view with AdVideoUIManager. When the model reports
 * initialization finished, a centered AdShowCallback container is added with a surface view inside
 * it, and that view's Surface is passed to the model. Model events go to an optional Listener and
 * PlayStateListener; detaching or changing the id cleans up the model and unregisters the view.
 */
package com.ad.core.video

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting

import com.ad.core.AdSDK
import com.ad.core.module.ModuleLifecycleManager
import com.ad.core.video.internal.AdVideoModel
import com.ad.core.video.internal.AdVideoModelInterface
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.video.AdVideoState
import com.obleno.core.video.AdShowCallback

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Throws only when the XML supplies a video_view_id attribute with a negative value.
 */
class AdVideoView @JvmOverloads @Throws(Exception::class) constructor (context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyle: Int = 0) : FrameLayout(context, attrs, defStyle),
    AdVideoModelInterface.Listener, SurfaceHolder.Callback, TextureView.SurfaceTextureListener {

    /**
     * Optional receiver of model events; shouldOverrideVideoClickThrough returning true stops this
     * view from opening the click-through URL itself.
     */
    interface Listener {
        fun onVideoClickThroughChanged(videoView: AdVideoView, clickThroughUrl: String?)
        fun onVideoBufferingStart(videoView: AdVideoView)
        fun onVideoBufferingEnd(videoView: AdVideoView)
        fun onVideoStarted(videoView: AdVideoView)
        fun onVideoEnded(videoView: AdVideoView)
        fun shouldOverrideVideoClickThrough(videoView: AdVideoView): Boolean
        fun willLeaveApplication(videoView: AdVideoView)
    }

    /**
     * Set separately from Listener; told each time the model reports a new play state.
     */
    interface PlayStateListener {
        fun onVideoPlayStateChanged(videoView: AdVideoView, playState: AdVideoPlayState)
    }

    // Backing value for videoViewId; written directly during construction, before the model exists
    private var viewIdValue: Int = --idCounter

    /**
     * True between onVideoStarted and onVideoEnded; touch-up events are forwarded to the model
     * only while it is set.
     */
    private var videoStarted = false

    private var clickThroughUrl: String? = null
    /**
     * Changing the id rebuilds the model: the old model is cleaned up and unregistered, and a new
     * AdVideoModel is created, initialized and registered under the new id. Setting the same value
     * does nothing.
     */
    var videoViewId: Int
        get() = viewIdValue
        set(value) {
            if (value != viewIdValue) {
                AdVideoUIManager.unregisterVideoView(this@AdVideoView)
                videoModel.cleanupModel()
                viewIdValue = value
                videoModel = AdVideoModel(value)
                videoModel.listener = this
                videoModel.initializeModel()
                AdVideoUIManager.registerVideoView(this)
            }
        }
    var resizeMode: VideoResizeMode = VideoResizeMode.FIT
        set(value) {
            field = value
            // Null before onInitializationFinished, so an early assignment is only stored and
            // applied when the container is built.
            aspectRatioFrameLayout?.setResizeMode(value)
        }
    var videoSurfaceType: VideoSurfaceType = VideoSurfaceType.AUTO_SELECT
        private set

    /**
     * Requested state; the public state reports it only while in the foreground.
     */
    private var stateValue: AdVideoState = AdVideoState.NORMAL

    @VisibleForTesting
    internal var isInForeground = false
        set(value) {
            // Compares the effective state before and after the change. Example: stateValue NORMAL
            // going to background changes it from NORMAL to MINIMIZED, so both the UI manager and
            // the model are told.
            val oldState = state
            field = value

            if (oldState != state) {
                AdVideoUIManager.didChangeVideoState(videoViewId, state)
                videoModel.setAdVideoState(state)
            }
        }
    var state: AdVideoState
        get() {
            // Background always reads as MINIMIZED, whatever was requested.
            return if (isInForeground) {
                stateValue
            } else {
                AdVideoState.MINIMIZED
            }
        }
        set(value) {
            val oldValue = stateValue
            stateValue = value

            // In background the new value is stored silently; it is reported when isInForeground
            // turns true again.
            if (isInForeground && oldValue != value) {
                AdVideoUIManager.didChangeVideoState(videoViewId, value)
                videoModel.setAdVideoState(stateValue)
            }
        }
    /**
     * Last play state reported by the model; starts IDLE.
     */
    var playState: AdVideoPlayState = AdVideoPlayState.IDLE

    var surfaceView: SurfaceView? = null
    var textureView: TextureView? = null
    /**
     * The Surface currently given to the model, from either the SurfaceHolder or a Surface built
     * here around a SurfaceTexture.
     */
    private var surface: Surface? = null
    /**
     * Copy-on-write so unregisterFriendlyObstruction can remove entries while iterating without a
     * ConcurrentModificationException.
     */
    private val friendlyObstructions = CopyOnWriteArrayList<AdVideoFriendlyObstruction>()

    @VisibleForTesting
    internal var aspectRatioFrameLayout: AdShowCallback? = null
    @VisibleForTesting
    internal var videoModel: AdVideoModel
    @VisibleForTesting
    internal var listenerRef: Listener? = null
    @VisibleForTesting
    internal var playStateListenerRef: PlayStateListener? = null

    init {
        if (attrs != null) {
            var videoViewIdHasValidValue = false
            for (i in 0 until attrs.attributeCount) {
                // Only the presence of the attribute is checked here, by name, so the negative
                // check below applies only to an explicitly set value.
                if (attrs.getAttributeName(i).equals("video_view_id", ignoreCase = false)) {
                    videoViewIdHasValidValue = true
                    break
                }
            }
            val viewId = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "video_view_id", videoViewId)
            if (videoViewIdHasValidValue && viewId < 0) throw Exception("video_view_id should have a non-negative value. Current value is $viewId")
            viewIdValue = viewId
            // Unknown raw values map to null and keep the current default.
            resizeMode = VideoResizeMode.toVideoResizeMode(attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "video_resize_mode", resizeMode.rawValue)) ?: resizeMode
            videoSurfaceType = VideoSurfaceType.toVideoSurfaceType(attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "video_surface_type", videoSurfaceType.rawValue)) ?: videoSurfaceType
        }
        // Must come after the attribute parsing so the model is built with the final id.
        videoModel = AdVideoModel(videoViewId)
        videoModel.listener = this
        videoModel.initializeModel()
        AdVideoUIManager.registerVideoView(this)
    }

    // AUTO_SELECT uses a TextureView when hardware accelerated, otherwise a SurfaceView
    fun addVideoSurface() {
        // For AUTO_SELECT, removeVideoSurface picks its branch from whichever view was created here,
        // so the surface that was added is the one removed.
        when {
            // A fixed SURFACE_VIEW or TEXTURE_VIEW type ignores hardware acceleration.
            videoSurfaceType == VideoSurfaceType.SURFACE_VIEW ||
                (videoSurfaceType == VideoSurfaceType.AUTO_SELECT && !isHardwareAccelerated) -> {
                surfaceView = SurfaceView(context).apply {
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                }
                // The surface goes into the aspect-ratio container, so this expects
                // onInitializationFinished to have built it first.
                aspectRatioFrameLayout?.addView(surfaceView)
                surfaceView?.holder?.addCallback(this)
                surfaceView?.let {
                    AdVideoUIManager.didSetSurface(it, this)
                }
            }
            videoSurfaceType == VideoSurfaceType.TEXTURE_VIEW ||
                (videoSurfaceType == VideoSurfaceType.AUTO_SELECT && isHardwareAccelerated) -> {
                textureView = TextureView(context).apply {
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                }
                aspectRatioFrameLayout?.addView(textureView)
                textureView?.surfaceTextureListener = this
                textureView?.let {
                    AdVideoUIManager.didSetSurface(it, this)
                }
            }
            else -> {}
        }
    }

    fun activityOnDestroy() {
        ModuleLifecycleManager.activityOnDestroy()
    }

    fun removeVideoSurface() {
        when {
            // A fixed SURFACE_VIEW type takes this branch even when no surface view exists, still
            // clearing the model's surface.
            videoSurfaceType == VideoSurfaceType.SURFACE_VIEW ||
                (videoSurfaceType == VideoSurfaceType.AUTO_SELECT && surfaceView != null) -> {
                surfaceView?.holder?.removeCallback(this)
                aspectRatioFrameLayout?.removeView(surfaceView)
                surfaceView = null
                videoModel.clearSurface()
                // The holder's Surface is only dropped here, not released.
                surface = null
            }
            videoSurfaceType == VideoSurfaceType.TEXTURE_VIEW ||
                (videoSurfaceType == VideoSurfaceType.AUTO_SELECT && textureView != null) -> {
                textureView?.surfaceTextureListener = null
                aspectRatioFrameLayout?.removeView(textureView)
                textureView = null
                videoModel.clearSurface()
                // This Surface was constructed here from the SurfaceTexture, so it is released
                // along with the view.
                surface?.release()
                surface = null
            }
            else -> {}
        }
    }

    /**
     * Swaps in a fresh surface view to drop the current picture; skipped before initialization has
     * built the container.
     */
    fun clearContent() {
        aspectRatioFrameLayout?.let {
            removeVideoSurface()
            addVideoSurface()
        }
    }

    /**
     * Public so a listener that overrides the click-through can still fire tracking URLs and
     * notify the UI manager.
     */
    fun didHandleClickThrough() {
        videoModel.fireClickTrackingUrls()
        AdVideoUIManager.didPerformVideoClickThrough(videoViewId)
    }

    fun getClickThroughUrlString(): String? {
        return clickThroughUrl
    }

    fun getFriendlyObstructionList(): List<AdVideoFriendlyObstruction> {
        // Returns a copy, so callers cannot change the registered list.
        return friendlyObstructions.toList()
    }

    @VisibleForTesting
    internal fun handleClickThrough() {
        // Does nothing for a null or blank URL.
        clickThroughUrl?.let { url ->
            if (url.isNotBlank()) {
                // Opens the URL when there is no listener or the listener declines to override; if
                // it overrides, neither the activity nor tracking happens here.
                if (listenerRef?.shouldOverrideVideoClickThrough(this@AdVideoView) == false || listenerRef == null) {
                    listenerRef?.willLeaveApplication(this@AdVideoView)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(clickThroughUrl))
                    // Required because the view's context may not be an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        val detail = "activity not found uri: $clickThroughUrl"
                        println(detail)
                    }

                    // Tracking fires even when no activity could handle the URL.
                    didHandleClickThrough()
                }
            }
        }
    }

    /**
     * Also called from onDetachedFromWindow; onAttachedToWindow reverses both steps.
     */
    fun lifecycleOnDestroy() {
        AdVideoUIManager.unregisterVideoView(this@AdVideoView)
        videoModel.cleanupModel()
    }

    // AdVideoModelInterface.Listener
    override fun onAppStateChanged(id: Int, appInForeground: Boolean) {
        isInForeground = appInForeground
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A zero delay still defers initialization to a later pass of the message loop, while
        // registration happens immediately.
        postDelayed({
            videoModel.initializeModel()
        }, 0)
        AdVideoUIManager.registerVideoView(this)
    }

    // AdVideoModelInterface.Listener
    override fun onCleanupFinished(id: Int) {
        // Clears the surface and container; onInitializationFinished rebuilds both.
        removeVideoSurface()
        removeView(aspectRatioFrameLayout)
        aspectRatioFrameLayout = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleOnDestroy()
    }

    /**
     * The container must be added before addVideoSurface, which places the surface inside it.
     */
    override fun onInitializationFinished(id: Int) {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        aspectRatioFrameLayout = AdShowCallback(context).apply {
            isClickable = true
        }
        aspectRatioFrameLayout?.layoutParams = params
        aspectRatioFrameLayout?.setResizeMode(resizeMode)
        aspectRatioFrameLayout?.setBackgroundColor(Color.TRANSPARENT)
        addView(aspectRatioFrameLayout)
        addVideoSurface()
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            // Masking drops the pointer index bits so multi-touch up events compare correctly.
            val action = event.action and MotionEvent.ACTION_MASK
            if (action == MotionEvent.ACTION_UP) {
                if (videoStarted) {
                    videoModel.notifyMotionEventUp(event)
                }
                // Attempted on every touch-up, whether or not the video has started.
                handleClickThrough()
            }
        }

        // Never consumes events, so children still receive the full gesture.
        return false
    }

    // TextureView.SurfaceTextureListener
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        val newSurface = Surface(surfaceTexture)
        surface = newSurface
        videoModel.setSurface(newSurface)
    }

    /**
     * Returning false means the TextureView leaves the SurfaceTexture to this code, which releases
     * it here.
     */
    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        videoModel.clearSurface()
        surfaceTexture.release()
        surface?.release()
        surface = null
        return false
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // The model's surface is cleared before release so it never holds a released Surface.
        videoModel.clearSurface()
        surface?.release()  // release the old surface before allocating a new one
        val newSurface = Surface(surfaceTexture)
        surface = newSurface
        videoModel.setSurface(newSurface)
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        // unimplemented
    }

    // AdVideoModelInterface.Listener
    override fun onVideoBufferingEnd(id: Int) {
        this.listenerRef?.onVideoBufferingEnd(this)
    }

    // AdVideoModelInterface.Listener
    override fun onVideoBufferingStart(id: Int) {
        this.listenerRef?.onVideoBufferingStart(this)
    }

    // AdVideoModelInterface.Listener
    override fun onVideoClickThroughChanged(id: Int, clickThroughUrl: String?) {
        this.clickThroughUrl = clickThroughUrl
        listenerRef?.onVideoClickThroughChanged(this, clickThroughUrl)
    }

    /**
     * The listener is called before videoStarted is cleared.
     */
    override fun onVideoEnded(id: Int) {
        listenerRef?.onVideoEnded(this)
        videoStarted = false
    }

    // AdVideoModelInterface.Listener
    override fun onVideoPlayStateChanged(id: Int, playState: AdVideoPlayState) {
        this.playState = playState
        this.playStateListenerRef?.onVideoPlayStateChanged(this, playState)
    }

    // AdVideoModelInterface.Listener
    override fun onVideoSizeChanged(id: Int, width: Int, height: Int) {
        // Example: 1920 x 1080 gives about 1.78; a zero dimension falls back to 1.0 instead of a
        // zero or infinite ratio.
        var aspectRatio = 1.0f
        if (height != 0 && width != 0) {
            aspectRatio = width * 1.0f / height
        }

        aspectRatioFrameLayout?.setAspectRatio(aspectRatio)
    }

    /**
     * The listener is called before videoStarted is set, so touch forwarding starts after it
     * returns.
     */
    override fun onVideoStarted(id: Int) {
       listenerRef?.onVideoStarted(this)
        videoStarted = true
    }

    /**
     * Reuses the same model and id, unlike changing videoViewId.
     */
    fun reconnect() {
        videoModel.cleanupModel()
        videoModel.initializeModel()
    }

    fun registerFriendlyObstruction(friendlyObstruction: AdVideoFriendlyObstruction) {
        // Duplicates are matched by view only, so re-registering a view with another purpose is
        // ignored.
        val exists = friendlyObstructions.any {
            it.view == friendlyObstruction.view
        }
        if (exists) {
            return
        }

        friendlyObstructions.add(friendlyObstruction)

        // The view id is logged as a string; detailedReason is added only when present.
        val dict = mutableMapOf(
            Pair("viewId", friendlyObstruction.view.id.toString()),
            Pair("purpose", friendlyObstruction.purpose.getStringValue())
        )
        if (friendlyObstruction.detailedReason != null) {
            dict["detailedReason"] = friendlyObstruction.detailedReason!!
        }
        // The analytics log is skipped when AdSDK.analytics is null, but the UI manager is still
        // told.
        AdSDK.analytics?.log(AnalyticsEvent("ad-video-obstruction-added", "INTEGRATION", AnalyticsCollector.Level.INFO, dict))
        AdVideoUIManager.didRegisterFriendlyObstruction(videoViewId, friendlyObstruction)
    }

    fun setListener(listener: Listener?) {
        this.listenerRef = listener
    }

    fun setPlayStateListener(playStateListener: PlayStateListener?) {
        this.playStateListenerRef = playStateListener
    }

    // SurfaceHolder.Callback
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Pushes the Surface again only when the holder now returns a different one.
        val oldSurface = surface
        if (holder.surface != oldSurface) {
            surface = holder.surface
            videoModel.setSurface(holder.surface)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surface = holder.surface
        videoModel.setSurface(holder.surface)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        videoModel.clearSurface()
        surface?.release()
        surface = null
    }

    fun unregisterAllFriendlyObstructions() {
        // Logs and notifies even when the list was already empty.
        friendlyObstructions.clear()

        val dict = mapOf<String, String>()
        AdSDK.analytics?.log(AnalyticsEvent("all-ad-video-obstructions-removed", "INTEGRATION", AnalyticsCollector.Level.INFO, dict))
        AdVideoUIManager.didUnregisterAllFriendlyObstruction(videoViewId)
    }

    fun unregisterFriendlyObstruction(friendlyObstruction: AdVideoFriendlyObstruction) {
        // Removes every entry for the same view; the logged fields come from the argument, not the
        // stored entry. Nothing is logged when no entry matches.
        friendlyObstructions.forEach {
            if (it.view == friendlyObstruction.view) {
                friendlyObstructions.remove(it)

                val dict = mutableMapOf(
                    Pair("viewId", friendlyObstruction.view.id.toString()),
                    Pair("purpose", friendlyObstruction.purpose.getStringValue())
                )
                if (friendlyObstruction.detailedReason != null) {
                    dict["detailedReason"] = friendlyObstruction.detailedReason!!
                }
                AdSDK.analytics?.log(AnalyticsEvent("ad-video-obstruction-removed", "INTEGRATION", AnalyticsCollector.Level.INFO, dict))
                AdVideoUIManager.didUnregisterFriendlyObstruction(videoViewId, friendlyObstruction)
            }
        }
    }

    companion object {
        /**
         * Decremented per instance, giving default ids -1, -2, and so on, so they never overlap
         * the non-negative ids allowed in XML.
         */
        private var idCounter: Int = 0
    }
}
