/*
 * The ad parameters text, with its XML-encoded flag and source XML.
 */
package com.ad.core.adFetcher.model

data class AdParameters @JvmOverloads constructor(
    var value: String = "",
    var xmlEncoded: Boolean? = null,
    override var xmlString: String? = null
) : VastDataClassInterface
