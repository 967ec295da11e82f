package com.talvafen.panther.sdk.feature.news

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the message structure for video embed communication.
 * Matches the structure sent by JavaScript in the WebView.
 */
data class VideoEmbedMessage(
    @SerializedName("type")
    val type: String?,
    
    @SerializedName("action")
    val action: String?,
    
    @SerializedName("payload")
    val payload: VideoEmbedPayload?
) {
    /**
     * These values are compared exactly against the parsed type and action strings, so they must
     * match what the page script sends, letter case included.
     */
    companion object {
        // Message types
        const val TYPE_VIDEO_EMBED_CONTROL = "VIDEO_EMBED_CONTROL"
        
        // Actions
        const val ACTION_VIDEO_PLAY = "VIDEO_PLAY"
        const val ACTION_VIDEO_PAUSE = "VIDEO_PAUSE"
    }
}
