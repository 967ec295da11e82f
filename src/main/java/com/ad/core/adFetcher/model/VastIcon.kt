/*
 * Holds one icon's data as mutable, nullable properties, each defaulting to null, and satisfies
 * VastDataClassInterface by overriding xmlString.
 */
package com.ad.core.adFetcher.model

import java.math.BigDecimal
import kotlin.jvm.JvmOverloads

data class VastIcon @JvmOverloads constructor(var iconViewTrackingList: MutableList<String>? = null, var staticResources: MutableList<StaticResource>? = null, var iFrameResources: MutableList<String>? = null, var htmlResources: MutableList<String>? = null, var iconClicks: IconClicks? = null, var program: String? = null, var width: Int? = null, var height: Int? = null, var xPosition: String? = null, var yPosition: String? = null, var duration: Double? = null, var offset: String? = null, var apiFramework: String? = null, var pxratio: BigDecimal? = null, override var xmlString: String? = null) : VastDataClassInterface {
    override fun toString(): String {
        return "VastIcon(iconViewTrackingList=$iconViewTrackingList, staticResources=$staticResources, iFrameResources=$iFrameResources, htmlResources=$htmlResources, iconClicks=$iconClicks, program=$program, width=$width, height=$height, xPosition=$xPosition, yPosition=$yPosition, duration=$duration, offset=$offset, apiFramework=$apiFramework, pxratio=$pxratio, xmlString=$xmlString)"
    }
}
