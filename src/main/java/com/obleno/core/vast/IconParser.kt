/*
 * Builds a VastIcon from one Icon element. The start tag reads placement, size, timing and
 * framework attributes, child tags add view-tracking URLs, resources and click data, and the
 * closing Icon tag stores the element's raw XML. Unlike the companion parser it never withholds
 * its result: encapsulatedValue returns the icon even when no resource was found. One instance
 * holds one element's state, with the start column kept from the start event until the end event.
 */
package com.obleno.core.vast

import com.ad.core.adFetcher.model.StaticResource
import com.ad.core.adFetcher.model.VastIcon
import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.obleno.core.xml.ParserEvent
import com.obleno.core.xml.VastElement
import com.obleno.core.xml.XmlParser

class IconParser : VastElement {
    /**
     * Column of the opening Icon tag; it stays null if no start event reached this instance.
     */
    private var columnNumber: Int? = null
    private val icon: VastIcon = VastIcon()

    /**
     * Returns the same mutable icon filled during parsing, never null.
     */
    override val encapsulatedValue: VastIcon?
        get() = icon

    override fun onVastParserEvent(vastParser: XmlParser, event: ParserEvent, route: String) {

        val localVastParser = requireNotNull(vastParser.parser)

        when (event) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = localVastParser.columnNumber
                icon.program = localVastParser.getAttributeValue(null, ATTRIBUTE_PROGRAM)
                // Width and height go through toIntOrNull, so a value such as "40px" becomes null.
                icon.width = localVastParser.getAttributeValue(null, ATTRIBUTE_WIDTH)?.toIntOrNull()
                icon.height = localVastParser.getAttributeValue(null,ATTRIBUTE_HEIGHT)?.toIntOrNull()
                // The positions are kept as unparsed strings, unlike width and height.
                icon.xPosition = localVastParser.getAttributeValue(null, ATTRIBUTE_XPOSITION)
                icon.yPosition = localVastParser.getAttributeValue(null, ATTRIBUTE_YPOSITION)
                // Duration goes through parseToDurationInDouble, while offset below is kept as the
                // raw string.
                icon.duration = localVastParser.getAttributeValue(null, ATTRIBUTE_DURATION)?.parseToDurationInDouble()
                icon.offset = localVastParser.getAttributeValue(null, ATTRIBUTE_OFFSET)
                icon.apiFramework = localVastParser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
                icon.pxratio = localVastParser.getAttributeValue(null, ATTRIBUTE_PX_RATIO)?.toBigDecimalOrNull()
            }
            ParserEvent.NEXT_TAG_EVENT -> {
                val currentRoute = localVastParser.name ?: return
                // Nested parsers receive the route extended with Icon.
                val formattedRoute = XmlParser.addTagToRoute(route, TAG_ICON)

                when (currentRoute) {

                    TAG_ICON_VIEW_TRACKING -> {
                        // Unlike the companion parser, the list is created before the text is
                        // read, so an IconViewTracking with no text still leaves an empty list
                        // instead of null. IFrameResource and HTMLResource follow the same order.
                        if (icon.iconViewTrackingList == null)
                            icon.iconViewTrackingList = ArrayList()
                        vastParser.parseStringElement()?.let { icon.iconViewTrackingList?.add(it) }

                    }
                    TAG_IFRAME_RESOURCE -> {
                        if (icon.iFrameResources == null)
                            icon.iFrameResources = ArrayList()

                        vastParser.parseStringElement()?.let { icon.iFrameResources?.add(it) }
                    }
                    "StaticResource" -> {

                        val staticResourceParser: StaticResourceParser = vastParser.parseElement(
                            StaticResourceParser::class.java,
                            formattedRoute
                        )

                        // Only non-null static resources are stored, and their list is created
                        // just then.
                        val staticResource: StaticResource? = staticResourceParser.encapsulatedValue
                        if (staticResource != null) {
                            if (icon.staticResources == null)
                                icon.staticResources = ArrayList()
                            icon.staticResources?.add(staticResource)
                        }
                    }
                    "IconClicks" -> {
                        val iconClicksParser  = vastParser.parseElement(
                            IconClicksParser::class.java,
                            formattedRoute
                        )
                        // A later IconClicks element replaces the earlier result.
                        icon.iconClicks = iconClicksParser.encapsulatedValue
                    }
                    TAG_HTML_RESOURCE -> {
                        if (icon.htmlResources == null)
                            icon.htmlResources = ArrayList()

                        vastParser.parseStringElement()?.let { icon.htmlResources?.add(it) }
                    }
                }
            }
            // Only the closing Icon tag triggers this; other end tags inside the icon are ignored.
            ParserEvent.END_TAG_EVENT ->
                if (localVastParser.name == TAG_ICON) {
                    val xmlString =
                        obtainXmlString(
                            vastParser.xmlString,
                            columnNumber,
                            localVastParser.columnNumber
                        )
                    icon.xmlString = xmlString
                }
            else -> {}
        }
    }

    companion object {
        const val TAG_ICON = "Icon"
        const val TAG_IFRAME_RESOURCE = "IFrameResource"
        const val TAG_ICON_VIEW_TRACKING = "IconViewTracking"
        const val TAG_HTML_RESOURCE = "HTMLResource"

        const val ATTRIBUTE_PROGRAM = "program"
        const val ATTRIBUTE_WIDTH = "width"
        const val ATTRIBUTE_HEIGHT = "height"
        const val ATTRIBUTE_XPOSITION = "xPosition"
        const val ATTRIBUTE_YPOSITION = "yPosition"
        const val ATTRIBUTE_DURATION = "duration"
        const val ATTRIBUTE_OFFSET = "offset"
        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_PX_RATIO = "pxratio"
    }
}
