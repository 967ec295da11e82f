package com.talvafen.panther.sdk.feature.news

import android.webkit.JavascriptInterface
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsVideoModel
import com.google.gson.Gson
import timber.log.Timber

/**
 * JavaScript interface bridge for WebView video embed communication.
 * 
 * The annotated methods are exposed to JavaScript in the WebView content.
 * JavaScript can call: Android.onBalVjsMessage(jsonString)
 * 
 * The interface handles VIDEO_EMBED_CONTROL messages from video embeds
 * in HTML content and tracks video play/pause actions for analytics.
 * 
 * Usage:
 * ```
 * webView.addJavascriptInterface(VideoEmbedJsInterface(), VideoEmbedJsInterface.INTERFACE_NAME)
 * ```
 * 
 * JavaScript side sends:
 * ```
 * Android.onBalVjsMessage(JSON.stringify({
 *     type: "VIDEO_EMBED_CONTROL",
 *     action: "VIDEO_PLAY",
 *     payload: { videoId: "18", title: "...", mediaType: "video" }
 * }));
 * ```
 */
class VideoEmbedJsInterface {
    
    companion object {
        private const val TAG = "VideoEmbedJsInterface"
        /**
         * This is the global object name JavaScript calls through, so it must match
         * Android.onBalVjsMessage in the page script.
         */
        const val INTERFACE_NAME = "Android"
    }
    
    private val gson = Gson()
    
    /**
     * Called from JavaScript when a video embed action occurs.
     * Method name matches JavaScript: Android.onBalVjsMessage(jsonString)
     * 
     * @param jsonString The JSON message containing the video embed action
     */
    @JavascriptInterface
    fun onBalVjsMessage(jsonString: String?) {
        // Null or empty strings are dropped before parsing and produce no analytics event.
        if (jsonString.isNullOrEmpty()) {
            Timber.w("$TAG: Received empty message")
            return
        }
        
        // Any parse or dispatch exception is caught and logged, so a bad message from the page
        // never throws back across the JavaScript bridge.
        try {
            Timber.d("$TAG: Received message: $jsonString")
            val message = gson.fromJson(jsonString, VideoEmbedMessage::class.java)
            dispatchMessage(message)
        } catch (e: Exception) {
            Timber.e(e, "$TAG: Failed to parse message: $jsonString")
        }
    }
    
    /**
     * Dispatches the parsed message to the appropriate handler.
     * 
     * @param message The parsed video embed message
     */
    private fun dispatchMessage(message: VideoEmbedMessage) {
        // Matching is on the exact string. A null or differently cased type falls to the warning
        // branch.
        when (message.type) {
            VideoEmbedMessage.TYPE_VIDEO_EMBED_CONTROL -> {
                handleControlMessage(message)
            }
            else -> {
                Timber.w("$TAG: Unknown message type: ${message.type}")
            }
        }
    }
    
    /**
     * Handles VIDEO_EMBED_CONTROL messages.
     * 
     * @param message The video embed control message
     */
    private fun handleControlMessage(message: VideoEmbedMessage) {
        val payload = message.payload
        // A missing payload is rejected before the action is read, so even a valid play or pause
        // without a payload tracks nothing.
        if (payload == null) {
            Timber.w("$TAG: VIDEO_EMBED_CONTROL received without payload")
            return
        }
        
        when (message.action) {
            VideoEmbedMessage.ACTION_VIDEO_PLAY -> {
                trackPlay(payload)
            }
            VideoEmbedMessage.ACTION_VIDEO_PAUSE -> {
                trackPause(payload)
            }
            else -> {
                Timber.w("$TAG: Unknown action: ${message.action}")
            }
        }
    }
    
    /**
     * Tracks video_embed_play analytics event.
     * 
     * @param payload The video embed payload
     */
    private fun trackPlay(payload: VideoEmbedPayload) {
        Timber.d("$TAG: Video embed play - videoId: ${payload.videoId}, title: ${payload.title}, type: ${payload.videoType}, mediaType: ${payload.mediaType}")
        
        val analyticsModel = AnalyticsGenericModel()
        // The numeric form of videoId: "18" gives 18, while a non-numeric or missing id gives null
        // rather than an error.
        analyticsModel.video = AnalyticsVideoModel(
            videoId = payload.videoId?.toIntOrNull(),
            videoLabel = buildDisplayTitle(payload)
        )
        
        BALAnalytics.getInstance().track("video_embed_play", analyticsModel)
    }
    
    /**
     * Tracks video_embed_pause analytics event.
     * 
     * @param payload The video embed payload
     */
    private fun trackPause(payload: VideoEmbedPayload) {
        Timber.d("$TAG: Video embed pause - videoId: ${payload.videoId}, title: ${payload.title}, type: ${payload.videoType}, mediaType: ${payload.mediaType}")
        
        val analyticsModel = AnalyticsGenericModel()
        // This builds the same model as trackPlay; only the event name differs.
        analyticsModel.video = AnalyticsVideoModel(
            videoId = payload.videoId?.toIntOrNull(),
            videoLabel = buildDisplayTitle(payload)
        )
        
        BALAnalytics.getInstance().track("video_embed_pause", analyticsModel)
    }
    
    /**
     * Builds the display title for analytics.
     * For podcasts: [podcast] Title
     * For videos: [videoType] Title
     * 
     * @param payload The video embed payload
     * @return Formatted display title
     */
    private fun buildDisplayTitle(payload: VideoEmbedPayload): String {
        // Only "podcast" gets the fixed prefix. Any other or missing mediaType is treated as video
        // and uses videoType in brackets, or no prefix if videoType is null.
        val prefix = when (payload.mediaType) {
            VideoEmbedPayload.MEDIA_TYPE_PODCAST -> "[podcast]"
            else -> payload.videoType?.let { "[$it]" } ?: ""
        }
        
        // For podcasts, use podcastTitle; for videos, use title
        val title = when (payload.mediaType) {
            // For podcasts, title is the fallback when podcastTitle is absent, and an empty string
            // if both are null.
            VideoEmbedPayload.MEDIA_TYPE_PODCAST -> payload.podcastTitle ?: payload.title ?: ""
            else -> payload.title ?: ""
        }
        
        // Skips the joining space when there is no prefix. For example, mediaType "video",
        // videoType "youtube" and title "Clip" give "[youtube] Clip". With no videoType the result
        // is just "Clip", and a podcast with podcastTitle "Ep" gives "[podcast] Ep".
        return if (prefix.isNotEmpty()) "$prefix $title" else title
    }
}
