/*
 * Reads a Pricing element into a Pricing object. The start tag gives model and currency, the text
 * gives the price, and the closing Pricing tag attaches the element's raw XML using the column
 * saved at the start.
 */
package com.obleno.core.vast

import com.ad.core.adFetcher.model.Pricing
import com.obleno.core.xml.ParserEvent
import com.obleno.core.xml.VastElement
import com.obleno.core.xml.XmlParser

class PricingParser : VastElement {

    private var columnNumber: Int? = null
    private val pricing: Pricing = Pricing()

    override val encapsulatedValue: Pricing?
        get() = pricing

    companion object {
        internal const val ATTRIBUTE_PRICING_MODEL = "model"
        internal const val ATTRIBUTE_PRICING_CURRENCY = "currency"
        internal const val TAG_PRICING = "Pricing"
    }

    override fun onVastParserEvent(
        vastParser: XmlParser,
        event: ParserEvent,
        route: String
    ) {
        val localVastParser = requireNotNull(vastParser.parser)
        when (event) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = localVastParser.columnNumber
                pricing.model = localVastParser.getAttributeValue(null, ATTRIBUTE_PRICING_MODEL)
                pricing.currency = localVastParser.getAttributeValue(null, ATTRIBUTE_PRICING_CURRENCY)
            }
            ParserEvent.TEXT_TAG_EVENT -> {
                // Whitespace is trimmed before parsing, so " 2.50 " gives 2.50 and non-numeric
                // text gives null. Each text event overwrites the value, so the last one wins.
                val text = localVastParser.text.trim()
                pricing.value = text.toBigDecimalOrNull()
            }
            ParserEvent.END_TAG_EVENT ->
                if (localVastParser.name == TAG_PRICING) {
                    val xmlString =
                        obtainXmlString(vastParser.xmlString, columnNumber, localVastParser.columnNumber)
                    pricing.xmlString = xmlString
                }
            else -> {}
        }
    }
}
