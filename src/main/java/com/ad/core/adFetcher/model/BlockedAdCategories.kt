/*
 * A blocked category text, with an optional authority and source XML.
 */
package com.ad.core.adFetcher.model

data class BlockedAdCategories @JvmOverloads constructor(
    var value: String = "",
    var authority: String? = null,
    override var xmlString: String? = null
) : VastDataClassInterface
