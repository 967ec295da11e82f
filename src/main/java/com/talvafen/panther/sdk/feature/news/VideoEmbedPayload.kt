package com.talvafen.panther.sdk.feature.news

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the payload of the video embed message.
 * Contains video or podcast metadata from a media embed in HTML content.
 */
data class VideoEmbedPayload(
    @SerializedName("videoId")
    val videoId: String?,
    
    @SerializedName("title")
    val title: String?,
    
    @SerializedName("videoType")
    val videoType: String?,
    
    @SerializedName("podcastId")
    val podcastId: String?,
    
    @SerializedName("podcastTitle")
    val podcastTitle: String?,
    
    @SerializedName("mediaType")
    val mediaType: String?  // "video" or "podcast"
) {
    /**
     * Only MEDIA_TYPE_PODCAST is compared when building titles, so any mediaType other than
     * "podcast" is handled as video.
     */
    companion object {
        // Media types for distinguishing video vs podcast content
        const val MEDIA_TYPE_VIDEO = "video"
        const val MEDIA_TYPE_PODCAST = "podcast"
        
        // Video types
        const val VIDEO_TYPE_YOUTUBE = "youtube"
        /**
         * The video type strings are not checked against these constants. Whatever videoType
         * arrives is copied into the title prefix.
         */
        const val VIDEO_TYPE_VIMEO = "vimeo"
    }
}
