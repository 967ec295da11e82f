/*
 * Builds the VAST model tree from pull-parser events. VastParser handles the root. Each parser for
 * a container element hands a child to a new nested parser through XmlParser.parseElement, then
 * stores that parser's encapsulatedValue in its own model, and the route string grows by one tag
 * for each nested container. InLine and Wrapper share their common children through
 * parseCommonChild but differ in where they keep the collected lists. Container parsers remember
 * the start tag's column, and at their own end tag they cut their element's XML out of the
 * document with obtainXmlString.
 */
package com.obleno.core.vast

import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.AdSystem
import com.ad.core.adFetcher.model.Advertiser
import com.ad.core.adFetcher.model.CompanionAds
import com.ad.core.adFetcher.model.Creative
import com.ad.core.adFetcher.model.CreativeExtension
import com.ad.core.adFetcher.model.Impression
import com.ad.core.adFetcher.model.InLine
import com.ad.core.adFetcher.model.Linear
import com.ad.core.adFetcher.model.MediaFiles
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.adFetcher.model.Wrapper
import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.xml.ParserEvent
import com.obleno.core.xml.VastElement
import com.obleno.core.xml.XmlParser

/** The VAST root: its ads and its no-ad Error URLs. */
class VastParser : VastElement {
    /**
     * Read from the root start tag but not part of encapsulatedValue, so callers read it from the
     * field.
     */
    var version: String? = null
    val ads = mutableListOf<Ad>()
    /**
     * Error URLs directly under the root, kept apart from the ads' own errors and outside
     * encapsulatedValue.
     */
    val errors = mutableListOf<String>()

    override val encapsulatedValue: List<Ad>
        get() = ads

    override fun onVastParserEvent(vastParser: XmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> version = parser.getAttributeValue(null, "version")
            // Ads whose parser yields null, meaning those with neither InLine nor Wrapper, are not
            // added; Error children with no text are skipped too.
            ParserEvent.NEXT_TAG_EVENT -> when (parser.name) {
                "Ad" -> vastParser.parseElement(AdParser::class.java, XmlParser.addTagToRoute(route, "Ad"))
                    .encapsulatedValue?.let { ads.add(it) }
                "Error" -> vastParser.parseStringElement()?.let { errors.add(it) }
            }
            else -> {}
        }
    }
}

class AdParser : VastElement {
    private val ad = Ad()
    private var columnNumber: Int? = null

    /**
     * An Ad with neither an InLine nor a Wrapper counts as no ad, and VastParser drops it.
     */
    override val encapsulatedValue: Ad?
        get() = if (ad.inLine == null && ad.wrapper == null) null else ad

    override fun onVastParserEvent(vastParser: XmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                ad.id = parser.getAttributeValue(null, "id")
                // A sequence that is not a whole number, like "1.5", becomes null instead of
                // failing the parse.
                ad.sequence = parser.getAttributeValue(null, "sequence")?.toIntOrNull()
                // A missing conditionalAd attribute means false.
                ad.conditionalAd = parser.getAttributeValue(null, "conditionalAd")?.toBooleanPermissive() ?: false
                ad.adType = parser.getAttributeValue(null, "adType")
            }
            ParserEvent.NEXT_TAG_EVENT -> when (parser.name) {
                "InLine" -> ad.inLine = vastParser.parseElement(InLineParser::class.java, XmlParser.addTagToRoute(route, "InLine")).encapsulatedValue
                "Wrapper" -> ad.wrapper = vastParser.parseElement(WrapperParser::class.java, XmlParser.addTagToRoute(route, "Wrapper")).encapsulatedValue
            }
            // Matching the tag name means only the Ad's own end tag stores the XML.
            ParserEvent.END_TAG_EVENT -> if (parser.name == "Ad") {
                ad.xmlString = obtainXmlString(vastParser.xmlString, columnNumber, parser.columnNumber)
            }
            else -> {}
        }
    }
}

/** The children that InLine and Wrapper share; returns false for any other child. */
private fun parseCommonChild(
    vastParser: XmlParser,
    route: String,
    impressions: MutableList<Impression>,
    errors: MutableList<String>,
    creatives: MutableList<Creative>,
    setAdSystem: (AdSystem) -> Unit,
    setPricing: (com.ad.core.adFetcher.model.Pricing?) -> Unit
): Boolean {
    val parser = vastParser.parser
    when (parser.name) {
        "AdSystem" -> {
            // The attribute is read before parseStringElement, while the parser still sits on the
            // start tag.
            val version = parser.getAttributeValue(null, "version")
            // An AdSystem with no text is still stored, with an empty name.
            setAdSystem(AdSystem(vastParser.parseStringElement() ?: "", version))
        }
        "Impression" -> {
            val id = parser.getAttributeValue(null, "id")
            // Impressions with no URL are skipped.
            vastParser.parseStringElement()?.let { impressions.add(Impression(it, id)) }
        }
        "Error" -> vastParser.parseStringElement()?.let { errors.add(it) }
        "Pricing" -> setPricing(vastParser.parseElement(PricingParser::class.java, route).encapsulatedValue)
        "Creative" -> creatives.add(vastParser.parseElement(CreativeParser::class.java, XmlParser.addTagToRoute(route, "Creative")).encapsulatedValue)
        else -> return false
    }
    // Returning true tells the caller the child is handled, so it skips its own checks. Pricing
    // gets the unchanged route, and Creative gets a route extended by "Creative".
    return true
}

class InLineParser : VastElement {
    private val inLine = InLine()
    private val errors = mutableListOf<String>()
    private var columnNumber: Int? = null

    override val encapsulatedValue: InLine
        get() = inLine

    override fun onVastParserEvent(vastParser: XmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> columnNumber = parser.columnNumber
            ParserEvent.NEXT_TAG_EVENT -> {
                // Shared children go straight into inLine's own impressions and creatives lists;
                // errors go to a local list until the end tag.
                if (parseCommonChild(vastParser, route, inLine.impressions, errors, inLine.creatives,
                        { inLine.adSystem = it }, { inLine.pricing = it })) return
                when (parser.name) {
                    "AdTitle" -> inLine.adTitle = vastParser.parseStringElement()
                    "AdServingId" -> inLine.adServingId = vastParser.parseStringElement()
                    "Description" -> inLine.description = vastParser.parseStringElement()
                    "Advertiser" -> {
                        val id = parser.getAttributeValue(null, "id")
                        // An Advertiser without text is not stored, even when it has an id.
                        vastParser.parseStringElement()?.let { inLine.advertiser = Advertiser(it, id) }
                    }
                }
            }
            ParserEvent.END_TAG_EVENT -> if (parser.name == "InLine") {
                // With no Error children, errors becomes null rather than an empty list.
                inLine.errors = errors.takeIf { it.isNotEmpty() }
                inLine.xmlString = obtainXmlString(vastParser.xmlString, columnNumber, parser.columnNumber)
            }
            else -> {}
        }
    }
}

class WrapperParser : VastElement {
    private val wrapper = Wrapper()
    /**
     * These lists are filled while parsing and handed to the Wrapper only at its end tag; until
     * then the Wrapper keeps whatever lists it was built with.
     */
    private val impressions = mutableListOf<Impression>()
    private val errors = mutableListOf<String>()
    private val creatives = mutableListOf<Creative>()
    private var columnNumber: Int? = null

    override val encapsulatedValue: Wrapper
        get() = wrapper

    override fun onVastParserEvent(vastParser: XmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                // Absent attributes leave Wrapper's own defaults untouched; present ones are read
                // with the permissive boolean parse.
                parser.getAttributeValue(null, "followAdditionalWrappers")?.let { wrapper.followAdditionalWrappers = it.toBooleanPermissive() }
                parser.getAttributeValue(null, "allowMultipleAds")?.let { wrapper.allowMultipleAds = it.toBooleanPermissive() }
                parser.getAttributeValue(null, "fallbackOnNoAd")?.let { wrapper.fallbackOnNoAd = it.toBooleanPermissive() }
            }
            ParserEvent.NEXT_TAG_EVENT -> {
                if (parseCommonChild(vastParser, route, impressions, errors, creatives,
                        { wrapper.adSystem = it }, { wrapper.pricing = it })) return
                // A VASTAdTagURI with no text sets an empty string, and a later one replaces an
                // earlier one.
                if (parser.name == "VASTAdTagURI") wrapper.vastAdTagUri = vastParser.parseStringElement() ?: ""
            }
            ParserEvent.END_TAG_EVENT -> if (parser.name == "Wrapper") {
                wrapper.impressions = impressions
                // Unlike InLine, the Wrapper gets its errors list even when it is empty.
                wrapper.errors = errors
                wrapper.creatives = creatives
                wrapper.xmlString = obtainXmlString(vastParser.xmlString, columnNumber, parser.columnNumber)
            }
            else -> {}
        }
    }
}

class CreativeParser : VastElement {
    private val creative = Creative()
    private var columnNumber: Int? = null

    override val encapsulatedValue: Creative
        get() = creative

    override fun onVastParserEvent(vastParser: XmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                creative.id = parser.getAttributeValue(null, "id")
                creative.adId = parser.getAttributeValue(null, "adId")
                // A sequence that is not a whole number becomes null.
                creative.sequence = parser.getAttributeValue(null, "sequence")?.toIntOrNull()
                creative.apiFramework = parser.getAttributeValue(null, "apiFramework")
            }
            // A CompanionAds tag replaces any earlier CompanionAds object with an empty one that
            // carries its required attribute. A Companion seen with no CompanionAds object creates
            // one. Companion parsers run with the route extended by "CompanionAds".
            ParserEvent.NEXT_TAG_EVENT -> when (parser.name) {
                "Linear" -> creative.linear = vastParser.parseElement(LinearParser::class.java, XmlParser.addTagToRoute(route, "Linear")).encapsulatedValue
                "CompanionAds" -> creative.companionAds = CompanionAds(required = parser.getAttributeValue(null, "required"))
                "Companion" -> vastParser.parseElement(CompanionParser::class.java, XmlParser.addTagToRoute(route, "CompanionAds"))
                    .encapsulatedValue?.let { companion ->
                        (creative.companionAds ?: CompanionAds().also { creative.companionAds = it }).companionList.add(companion)
                    }
                "CreativeExtension" -> {
                    // Only the type attribute comes from the tag. The value is taken from
                    // VastExtensions by position, so it is right only if
                    // parseCreativeExtensionValues ran on this same document first and the
                    // extensions come in the same order. With two extensions holding "a" and "b",
                    // the first tag gets "a", the second "b", and any further one an empty string.
                    val type = parser.getAttributeValue(null, "type")
                    val list = creative.creativeExtensions ?: mutableListOf<CreativeExtension>().also { creative.creativeExtensions = it }
                    list.add(CreativeExtension(value = VastExtensions.nextCreativeExtensionValue(), type = type))
                }
            }
            ParserEvent.END_TAG_EVENT -> if (parser.name == "Creative") {
                creative.xmlString = obtainXmlString(vastParser.xmlString, columnNumber, parser.columnNumber)
            }
            else -> {}
        }
    }
}

class LinearParser : VastElement {
    private val linear = Linear()
    private var columnNumber: Int? = null

    override val encapsulatedValue: Linear
        get() = linear

    override fun onVastParserEvent(vastParser: XmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                // The attribute name is lowercase "skipoffset", and the value stays the raw text.
                linear.skipOffset = parser.getAttributeValue(null, "skipoffset")
            }
            // The container tags MediaFiles and TrackingEvents only create an empty holder. Their
            // children arrive here as separate child tags and are added to it, and the holder is
            // created if the container tag was missing. These children are parsed with the route
            // unchanged. Duration goes through parseToDurationInDouble and is null when the
            // element has no text, and a later AdParameters or ClickThrough replaces an earlier
            // one.
            ParserEvent.NEXT_TAG_EVENT -> when (parser.name) {
                "Duration" -> linear.duration = vastParser.parseStringElement()?.parseToDurationInDouble()
                "MediaFiles" -> if (linear.mediaFiles == null) linear.mediaFiles = MediaFiles()
                "MediaFile" -> vastParser.parseElement(MediaFileParser::class.java, route).encapsulatedValue?.let {
                    (linear.mediaFiles ?: MediaFiles().also { m -> linear.mediaFiles = m }).mediaFileList.add(it)
                }
                "TrackingEvents" -> if (linear.trackingEvents == null) linear.trackingEvents = mutableListOf()
                "Tracking" -> vastParser.parseElement(TrackingParser::class.java, route).encapsulatedValue?.let {
                    (linear.trackingEvents ?: mutableListOf<Tracking>().also { t -> linear.trackingEvents = t }).add(it)
                }
                "AdParameters" -> linear.adParameters = vastParser.parseElement(AdParametersParser::class.java, route).encapsulatedValue
                "ClickThrough" -> linear.clickThrough = vastParser.parseStringElement()
                "ClickTracking" -> vastParser.parseElement(ClickTrackingParser::class.java, route).encapsulatedValue?.let {
                    (linear.clickTrackings ?: mutableListOf<com.ad.core.adFetcher.model.ClickTracking>().also { c -> linear.clickTrackings = c }).add(it)
                }
            }
            ParserEvent.END_TAG_EVENT -> if (parser.name == "Linear") {
                linear.xmlString = obtainXmlString(vastParser.xmlString, columnNumber, parser.columnNumber)
            }
            else -> {}
        }
    }
}
