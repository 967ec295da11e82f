/*
 * An icon's click-through URL and its list of click-tracking URLs, which is empty by default.
 */
package com.ad.core.adFetcher.model

data class IconClicks @JvmOverloads constructor(
    var iconClickThrough: String? = null,
    var iconClickTrackingList: MutableList<String> = mutableListOf(),
    override var xmlString: String? = null
) : VastDataClassInterface
