/*
 * Builds a CompanionVast from one Companion element as XmlParser feeds it events. The start tag
 * fills sizes, ids and other attributes, and each later child tag is either read as text or handed
 * to a nested parser. The end tag decides whether the result is kept and attaches the element's
 * raw XML. State lives in the companionVast object plus trackingDepth and the start column, so one
 * instance serves one element, and the start event must arrive before the end event for the XML to
 * be captured. Callers read the result through encapsulatedValue, which turns to null once the end
 * tag finds an inline companion with no usable resource.
 */
package com.obleno.core.vast

import com.ad.core.adFetcher.model.ClickTracking
import com.ad.core.adFetcher.model.CompanionVast
import com.ad.core.adFetcher.model.StaticResource
import com.obleno.core.xml.ParserEvent
import com.obleno.core.xml.VastElement
import com.obleno.core.xml.XmlParser

class CompanionParser : VastElement {
    /**
     * Column of the opening Companion tag, set on the start event and passed with the closing
     * tag's column to obtainXmlString; it stays null if no start event reached this instance.
     */
    private var columnNumber: Int? = null

    /**
     * Count of open TrackingEvents tags, raised on each TrackingEvents start and lowered on its
     * end, so Tracking children are collected only while exactly one block is open.
     */
    internal var trackingDepth: Int = 0
    internal val companionVast: CompanionVast = CompanionVast()

    /**
     * Starts true and is cleared only by the end-tag check for inline companions; nothing here
     * sets it back to true.
     */
    var hasContent = true

    companion object {
        /**
         * Attribute and tag names compared with the parser's current element; a few child tags are
         * matched by string literals in the handler instead.
         */
        internal const val ATTRIBUTE_ID = "id"
        internal const val ATTRIBUTE_WIDTH = "width"
        internal const val ATTRIBUTE_HEIGHT = "height"
        internal const val ATTRIBUTE_EXPANDED_WIDTH = "expandedWidth"
        internal const val ATTRIBUTE_EXPANDED_HEIGHT = "expandedHeight"
        internal const val ATTRIBUTE_ASSET_WIDTH = "assetWidth"
        internal const val ATTRIBUTE_ASSET_HEIGHT = "assetHeight"
        internal const val ATTRIBUTE_AD_SLOT_ID = "adSlotId"
        internal const val TAG_COMPANION = "Companion"
        internal const val TAG_TRACKING_EVENTS = "TrackingEvents"
        internal const val TAG_ALT_TEXT = "AltText"
        internal const val TAG_HTML_RESOURCE = "HTMLResource"
        internal const val TAG_I_FRAME_RESOURCE = "IFrameResource"
        internal const val TAG_COMPANION_CLICK_THROUGH = "CompanionClickThrough"
        internal const val TAG_COMPANION_CLICK_TRACKING = "CompanionClickTracking"
        internal const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
        internal const val ATTRIBUTE_PX_RATIO = "pxratio"
        internal const val ATTRIBUTE_RENDERING_MODE = "renderingMode"
    }

    /**
     * Null when hasContent is false, otherwise the same mutable companionVast filled during
     * parsing, so reading it before the end tag gives a partial result.
     */
    override val encapsulatedValue: CompanionVast?
        get() {
            if (hasContent == false) return null
            return companionVast
        }

    override fun onVastParserEvent(
        vastParser: XmlParser,
        event: ParserEvent,
        route: String
    ) {

        // Throws IllegalArgumentException when the XmlParser has no underlying parser, which lets
        // every branch below use it without null checks.
        val localVastParser = requireNotNull(vastParser.parser)
        when (event) {
            ParserEvent.START_TAG_EVENT -> {
                // Saved before the attributes are read so the end-tag handler has a start position
                // to pair with the end position.
                columnNumber = localVastParser.columnNumber
                companionVast.id = localVastParser.getAttributeValue(null, ATTRIBUTE_ID)
                // Numeric attributes use toIntOrNull, so a missing or non-integer value such as
                // "300px" becomes null rather than failing the parse.
                companionVast.width = localVastParser.getAttributeValue(null, ATTRIBUTE_WIDTH)?.toIntOrNull()
                companionVast.height = localVastParser.getAttributeValue(null, ATTRIBUTE_HEIGHT)?.toIntOrNull()
                companionVast.expandedHeight = localVastParser.getAttributeValue(null, ATTRIBUTE_EXPANDED_HEIGHT)?.toIntOrNull()
                companionVast.expandedWidth = localVastParser.getAttributeValue(null, ATTRIBUTE_EXPANDED_WIDTH)?.toIntOrNull()
                companionVast.assetHeight = localVastParser.getAttributeValue(null, ATTRIBUTE_ASSET_HEIGHT)?.toIntOrNull()
                companionVast.assetWidth = localVastParser.getAttributeValue(null, ATTRIBUTE_ASSET_WIDTH)?.toIntOrNull()
                companionVast.apiFramework = localVastParser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
                companionVast.adSlotId = localVastParser.getAttributeValue(null, ATTRIBUTE_AD_SLOT_ID)
                // A decimal such as "1.5" becomes BigDecimal 1.5; anything unparsable is stored as
                // null.
                companionVast.pxRatio =
                    localVastParser.getAttributeValue(null, ATTRIBUTE_PX_RATIO)?.toBigDecimalOrNull()
                // When the attribute is absent the mode falls back to the literal "default".
                companionVast.renderingMode =
                    localVastParser.getAttributeValue(null, ATTRIBUTE_RENDERING_MODE) ?: "default"
            }
            ParserEvent.NEXT_TAG_EVENT -> {
                // A child event without a tag name is ignored.
                val currentRoute = localVastParser.name ?: return
                // Nested parsers receive this extended route; Tracking children get TrackingEvents
                // appended on top of it.
                val formattedRoute = XmlParser.addTagToRoute(route, "NonLinear")

                when (currentRoute) {
                    "AdParameters" -> {
                        // AdParameters is delegated to its own parser, and a later AdParameters
                        // element replaces the earlier result.
                        val adParametersParser: AdParametersParser = vastParser.parseElement(
                            AdParametersParser::class.java,
                            formattedRoute
                        )
                        companionVast.adParameters = adParametersParser.encapsulatedValue
                    }
                    TAG_I_FRAME_RESOURCE -> {
                        val iFrameResource = vastParser.parseStringElement()
                        if (iFrameResource != null) {
                            // The list is created lazily on the first non-null resource, so a
                            // companion without IFrameResource keeps null rather than an empty
                            // list. The HTML, static and click-tracking lists follow the same
                            // rule.
                            if (companionVast.iFrameResources == null) companionVast.iFrameResources = ArrayList()
                            companionVast.iFrameResources?.add(iFrameResource)
                        }
                    }
                    TAG_COMPANION_CLICK_THROUGH -> {
                        // Single-valued, so a second CompanionClickThrough overwrites the first.
                        companionVast.companionClickThrough = vastParser.parseStringElement()
                    }
                    TAG_TRACKING_EVENTS -> {
                        // An existing list from an earlier TrackingEvents block is kept and
                        // extended, and creating it here lets Tracking children add with a safe
                        // call.
                        trackingDepth++
                        if (companionVast.trackingEvents == null) companionVast.trackingEvents =
                            ArrayList()
                    }
                    TAG_HTML_RESOURCE -> {
                        val htmlResource = vastParser.parseStringElement()
                        if (htmlResource != null) {
                            if (companionVast.htmlResources == null) companionVast.htmlResources = ArrayList()
                            companionVast.htmlResources?.add(htmlResource)
                        }
                    }
                    "StaticResource" -> {
                        val staticResourceParser: StaticResourceParser = vastParser.parseElement(
                            StaticResourceParser::class.java,
                            formattedRoute
                        )
                        val staticResource: StaticResource? = staticResourceParser.encapsulatedValue
                        if (staticResource != null) {
                            if (companionVast.staticResources == null) companionVast.staticResources =
                                ArrayList()
                            companionVast.staticResources?.add((staticResource))
                        }

                    }
                    TAG_ALT_TEXT -> {
                        // Single-valued like the click-through: the last AltText wins.
                        companionVast.altText = vastParser.parseStringElement()
                    }
                    "Tracking" -> {
                        // Tracking tags seen with no TrackingEvents open (depth 0) or inside a
                        // nested one (depth 2 or more) are skipped.
                        if (trackingDepth == 1) {
                            val trackingParser: TrackingParser = vastParser.parseElement(
                                TrackingParser::class.java,
                                XmlParser.addTagToRoute(
                                    formattedRoute,
                                    TAG_TRACKING_EVENTS
                                )
                            )
                            val tracking = trackingParser.encapsulatedValue
                            if (tracking != null) {
                                // Null results from the tracking parser are dropped.
                                companionVast.trackingEvents?.add(tracking)
                            }
                        }
                    }
                    TAG_COMPANION_CLICK_TRACKING -> {
                        // Each non-null click-tracking result is appended, so several
                        // CompanionClickTracking tags accumulate in document order.
                        val companionClickTrackingParser: ClickTrackingParser =
                            vastParser.parseElement(
                                ClickTrackingParser::class.java,
                                formattedRoute
                            )
                        val companionClickTracking: ClickTracking? =
                            companionClickTrackingParser.encapsulatedValue
                        if (companionClickTracking != null) {
                            if (companionVast.companionClickTracking == null) companionVast.companionClickTracking =
                                ArrayList()
                            companionVast.companionClickTracking?.add(companionClickTracking)
                        }
                    }
                }
            }
            ParserEvent.END_TAG_EVENT -> {
                when (localVastParser.name) {

                    // Balances the increment made on the TrackingEvents start so later Tracking
                    // tags are filtered correctly.
                    TAG_TRACKING_EVENTS -> trackingDepth--
                    TAG_COMPANION -> {
                        // An inline companion without any usable resource is not reported
                        if (route.contains("InLine")) {
                            // Static resources count only when both value and creativeType are
                            // set; the filtered copy serves just this check, so incomplete entries
                            // stay in staticResources.
                            val staticResourceList =
                                companionVast.staticResources?.filter { it.value != null && it.creativeType != null }
                            val iframeResourceList = companionVast.iFrameResources
                            val htmlResourceList = companionVast.htmlResources

                            // Example: an InLine companion with one StaticResource lacking
                            // creativeType and no iframe or HTML resources ends with hasContent
                            // false, and encapsulatedValue then returns null. Companions on routes
                            // without InLine are kept whatever they contain.
                            if ((staticResourceList.isNullOrEmpty()) &&
                                (iframeResourceList.isNullOrEmpty()) &&
                                (htmlResourceList.isNullOrEmpty())
                            ) hasContent = false
                        }
                        // Runs for every closing Companion tag, including one just marked as
                        // having no content.
                        val xmlString =
                            obtainXmlString(vastParser.xmlString, columnNumber, localVastParser.columnNumber)
                        companionVast.xmlString = xmlString
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }
}
