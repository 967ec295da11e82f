/*
 * The linear part of a creative: duration, skip offset (kept as unparsed text), media files,
 * trackings, parameters, click targets and icons. Every field defaults to null.
 */
package com.ad.core.adFetcher.model

data class Linear @JvmOverloads constructor(
    var duration: Double? = null,
    var skipOffset: String? = null,
    var mediaFiles: MediaFiles? = null,
    var trackingEvents: MutableList<Tracking>? = null,
    var adParameters: AdParameters? = null,
    var clickThrough: String? = null,
    var clickTrackings: MutableList<ClickTracking>? = null,
    var icons: MutableList<VastIcon>? = null,
    override var xmlString: String? = null
) : VastDataClassInterface
