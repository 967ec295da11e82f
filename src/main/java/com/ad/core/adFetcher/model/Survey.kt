/*
 * A survey value, with an optional type and source XML.
 */
package com.ad.core.adFetcher.model

data class Survey @JvmOverloads constructor(
    var value: String = "",
    var type: String? = null,
    override var xmlString: String? = null
) : VastDataClassInterface
