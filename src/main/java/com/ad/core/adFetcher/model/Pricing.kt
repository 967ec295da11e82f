/*
 * An ad's price: its model, its currency and an amount held exactly as a BigDecimal.
 */
package com.ad.core.adFetcher.model

import java.math.BigDecimal

data class Pricing @JvmOverloads constructor(
    var model: String? = null,
    var currency: String? = null,
    var value: BigDecimal? = null,
    override var xmlString: String? = null
) : VastDataClassInterface
