/*
 * A creative's ids, sequence and framework, plus its optional linear part, companions and
 * extensions; every field defaults to null.
 */
package com.ad.core.adFetcher.model

data class Creative @JvmOverloads constructor(
    var id: String? = null,
    var adId: String? = null,
    var sequence: Int? = null,
    var apiFramework: String? = null,
    var linear: Linear? = null,
    var companionAds: CompanionAds? = null,
    var creativeExtensions: MutableList<CreativeExtension>? = null,
    override var xmlString: String? = null
) : VastDataClassInterface
