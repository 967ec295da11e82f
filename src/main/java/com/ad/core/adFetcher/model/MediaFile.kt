/*
 * One media file of a linear creative, with the attributes VAST gives it; type holds its MIME
 * type. adType trims that type and checks for an audio prefix, ignoring case. For example,
 * audio/mpeg gives AUDIO, while video/mp4 or an empty type gives VIDEO.
 */
package com.ad.core.adFetcher.model

data class MediaFile @JvmOverloads constructor(
    var value: String = "",
    var delivery: String = "",
    var type: String = "",
    var width: Int? = null,
    var height: Int? = null,
    var codec: String? = null,
    var id: String? = null,
    var bitrate: Int? = null,
    var minBitrate: Int? = null,
    var maxBitrate: Int? = null,
    var scalable: Boolean? = null,
    var maintainAspectRatio: Boolean? = null,
    var apiFramework: String? = null,
    var fileSize: Int? = null,
    var mediaType: String? = null,
    override var xmlString: String? = null
) : VastDataClassInterface {
    /** Audio for an audio MIME type, else video. */
    val adType: Ad.AdType
        get() = if (type.trim().startsWith("audio", ignoreCase = true)) Ad.AdType.AUDIO else Ad.AdType.VIDEO
}
