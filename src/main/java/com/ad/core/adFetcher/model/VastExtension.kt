/*
 * A VAST extension, with its type, its value and the ad verifications it carries.
 */
package com.ad.core.adFetcher.model

data class VastExtension @JvmOverloads constructor(
    var type: String? = null,
    var value: String? = null,
    var adVerifications: List<Verification>? = null,
    override var xmlString: String? = null
) : VastDataClassInterface
