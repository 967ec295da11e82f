/*
 * A creative's companions, empty by default, with the required attribute kept as raw text.
 */
package com.ad.core.adFetcher.model

data class CompanionAds @JvmOverloads constructor(
    var companionList: MutableList<CompanionVast> = mutableListOf(),
    var required: String? = null,
    override var xmlString: String? = null
) : VastDataClassInterface
