/*
 * An ad system name, with an optional version and source XML.
 */
package com.ad.core.adFetcher.model

data class AdSystem @JvmOverloads constructor(
    var value: String = "",
    var version: String? = null,
    override var xmlString: String? = null
) : VastDataClassInterface
