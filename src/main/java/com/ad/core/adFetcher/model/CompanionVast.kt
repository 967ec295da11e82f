/*
 * Holds one companion entry as a mutable data class: its static, iframe and HTML resources,
 * click-through and click-tracking targets, tracking events, sizes and the xmlString required by
 * the interface. Every field is nullable and starts null, except renderingMode, which starts as
 * "default", so an instance can be created empty and filled field by field.
 */
package com.ad.core.adFetcher.model

import java.math.BigDecimal

data class CompanionVast @JvmOverloads constructor(

    var staticResources    : MutableList<StaticResource>?         = null,
    var iFrameResources    : MutableList<String>?                 = null,
    var htmlResources      : MutableList<String>?                 = null,
    var adParameters       : AdParameters?                 = null,
    var altText            : String?                       = null,
    var companionClickThrough: String?                     = null,
    var companionClickTracking: MutableList<ClickTracking>?       = null,
    var trackingEvents     : MutableList<Tracking>?               = null,
    var width              : Int?                          = null,
    var height             : Int?                          = null,
    var id                 : String?                       = null,
    var assetWidth         : Int?                          = null,
    var assetHeight        : Int?                          = null,
    var expandedWidth      : Int?                          = null,
    var expandedHeight     : Int?                          = null,
    var apiFramework       : String?                       = null,
    var adSlotId           : String?                       = null,
    var pxRatio            : BigDecimal?                   = null,
    var renderingMode      : String?                       = "default",
    override var xmlString          : String?                       = null

) : VastDataClassInterface
