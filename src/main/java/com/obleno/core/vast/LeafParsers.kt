/*
 * Parsers for VAST leaf elements. XmlParser feeds each one the start, text, child and end events
 * of one element, and the parser exposes the model it built through encapsulatedValue.
 * TextElementParser holds the steps shared by text elements with attributes: subclasses only read
 * their attributes at the start tag and decide how the text, the attributes and the element's
 * cut-out XML become a model. ClickTrackingParser keeps only text and id, and IconClicksParser
 * collects its children by parsing them itself.
 */
package com.obleno.core.vast

import com.ad.core.adFetcher.model.AdParameters
import com.ad.core.adFetcher.model.ClickTracking
import com.ad.core.adFetcher.model.IconClicks
import com.ad.core.adFetcher.model.StaticResource
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.xml.ParserEvent
import com.obleno.core.xml.VastElement
import com.obleno.core.xml.XmlParser

/**
 * Base of the parsers of a text element with attributes: it reads the attributes at the start
 * tag, keeps the (trimmed) text and the element's XML at its end tag.
 */
abstract class TextElementParser(private val tag: String) : VastElement {
    /**
     * Column of the start tag, later paired with the end tag's column to cut this element's XML
     * out of the document; if no start tag was seen it stays null, and then xml stays null too.
     */
    private var columnNumber: Int? = null
    protected var text: String = ""
    protected var xml: String? = null

    abstract fun readAttributes(parser: org.xmlpull.v1.XmlPullParser)

    override fun onVastParserEvent(vastParser: XmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                readAttributes(parser)
            }
            // Blank text events, such as whitespace around other content, are skipped so they
            // cannot overwrite real text; the last non-blank piece wins.
            ParserEvent.TEXT_TAG_EVENT -> parser.text?.trim()?.takeIf { it.isNotEmpty() }?.let { text = it }
            // The name check keeps the end tag of any other element from setting xml.
            ParserEvent.END_TAG_EVENT -> if (parser.name == tag) {
                xml = obtainXmlString(vastParser.xmlString, columnNumber, parser.columnNumber)
            }
            else -> {}
        }
    }
}

class TrackingParser : TextElementParser("Tracking") {
    private var event: String? = null
    private var offset: String? = null
    override fun readAttributes(parser: org.xmlpull.v1.XmlPullParser) {
        event = parser.getAttributeValue(null, "event")
        offset = parser.getAttributeValue(null, "offset")
    }
    /**
     * A Tracking without a URL is dropped by returning null.
     */
    override val encapsulatedValue: Tracking?
        get() = if (text.isEmpty()) null else Tracking(text, event, offset, xml)
}

class StaticResourceParser : TextElementParser("StaticResource") {
    private var creativeType: String? = null
    override fun readAttributes(parser: org.xmlpull.v1.XmlPullParser) {
        creativeType = parser.getAttributeValue(null, "creativeType")
    }
    /**
     * Unlike Tracking, a StaticResource is always built; empty text becomes a null URL.
     */
    override val encapsulatedValue: StaticResource?
        get() = StaticResource(text.ifEmpty { null }, creativeType, xml)
}

class AdParametersParser : TextElementParser("AdParameters") {
    private var xmlEncoded: Boolean? = null
    override fun readAttributes(parser: org.xmlpull.v1.XmlPullParser) {
        // xmlEncoded stays null when the attribute is absent, not false.
        xmlEncoded = parser.getAttributeValue(null, "xmlEncoded")?.toBooleanPermissive()
    }
    /**
     * AdParameters is always built, even with empty text.
     */
    override val encapsulatedValue: AdParameters?
        get() = AdParameters(text, xmlEncoded, xml)
}

/** Parses ClickTracking, CompanionClickTracking and NonLinearClickTracking elements. */
class ClickTrackingParser : VastElement {
    /**
     * Only the id and the text are kept; no XML is cut out for these elements.
     */
    private var id: String? = null
    private var text = ""
    override fun onVastParserEvent(vastParser: XmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> id = parser.getAttributeValue(null, "id")
            ParserEvent.TEXT_TAG_EVENT -> parser.text?.trim()?.takeIf { it.isNotEmpty() }?.let { text = it }
            else -> {}
        }
    }
    override val encapsulatedValue: ClickTracking?
        get() = if (text.isEmpty()) null else ClickTracking(text, id)
}

class IconClicksParser : VastElement {
    private val iconClicks = IconClicks()
    override fun onVastParserEvent(vastParser: XmlParser, vastParserEvent: ParserEvent, route: String) {
        // Only child start tags matter here; parseStringElement reads each child whole, and an
        // IconClickTracking with no text is not added.
        if (vastParserEvent != ParserEvent.NEXT_TAG_EVENT) return
        when (vastParser.parser.name) {
            "IconClickThrough" -> iconClicks.iconClickThrough = vastParser.parseStringElement()
            "IconClickTracking" -> vastParser.parseStringElement()?.let { iconClicks.iconClickTrackingList.add(it) }
        }
    }
    /**
     * Always the same non-null instance, empty lists included, even when no child was found.
     */
    override val encapsulatedValue: IconClicks
        get() = iconClicks
}
