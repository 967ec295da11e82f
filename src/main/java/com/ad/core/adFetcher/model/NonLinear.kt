/*
 * Holds the fields of one non-linear ad element as nullable, mutable properties that can be set
 * one at a time, and carries its raw XML through the interface's xmlString.
 */
package com.ad.core.adFetcher.model

/**
 * JvmOverloads gives Java callers constructors that omit trailing parameters, and every omitted
 * property defaults to null.
 */
data class NonLinear @JvmOverloads constructor(
    var staticResources: MutableList<StaticResource>? = null,
    var iFrameResources: MutableList<String>? = null,
    var htmlResources: MutableList<String>? = null,
    var adParameters: AdParameters? = null,
    var nonLinearClickThrough: String? = null,
    var nonLinearClickTrackingList: MutableList<ClickTracking>? = null,
    var id: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var expandedWidth: Int? = null,
    var expandedHeight: Int? = null,
    var scalable: Boolean? = null,
    var maintainAspectRatio: Boolean? = null,
    var apiFramework: String? = null,
    var minSuggestedDuration: Double? = null,
    override var xmlString: String? = null
) : VastDataClassInterface
