/*
 * The mezzanine file of a linear creative, with its URL text and attributes. Unlike MediaFile, its
 * delivery and type may be null, and no ad type is derived from it.
 */
package com.ad.core.adFetcher.model

data class Mezzanine @JvmOverloads constructor(
    var value: String = "",
    var delivery: String? = null,
    var type: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var codec: String? = null,
    var id: String? = null,
    var fileSize: Int? = null,
    var mediaType: String? = null,
    override var xmlString: String? = null
) : VastDataClassInterface
