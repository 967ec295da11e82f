/*
 * Builds one NonLinear model from a NonLinear element as XmlParser.parseElement walks it.
 * Attributes are read when the opening tag is delivered, known child elements are handed to nested
 * parsers or read as text when their start tags arrive, and validation runs when the element's own
 * closing tag arrives. Child values are appended to lists on the shared nonLinear object, each
 * list created on its first entry. The result comes out through encapsulatedValue, which yields
 * null once validation has cleared isValid, so it should be read only after the element has been
 * fully parsed.
 */
package com.obleno.core.vast

import com.ad.core.adFetcher.model.NonLinear
import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.xml.ParserEvent
import com.obleno.core.xml.VastElement
import com.obleno.core.xml.XmlParser

class NonLinearParser : VastElement
{
    // Single instance filled across all events of one parse; nothing resets it, so one parser
    // instance serves one element.
    private val nonLinear = NonLinear()
    // Starts true and, in this class, is only ever cleared, at the closing tag of an element whose
    // route contains InLine.
    var isValid = true
    // Column of the opening tag, passed with the closing tag's column to obtainXmlString.
    private var columnNumber: Int? = null

    // <NonLinear/>
    override fun onVastParserEvent(
            vastParser: XmlParser, vastParserEvent: ParserEvent, route: String
    ) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            // The pull parser still sits on the opening tag here, so its attributes can be read;
            // numeric attributes use toIntOrNull, so a missing or malformed value becomes null
            // instead of throwing.
            ParserEvent.START_TAG_EVENT -> {
                // Parse columnNumber
                columnNumber = parser.columnNumber

                // Parse id
                nonLinear.id = parser.getAttributeValue(null, ATTRIBUTE_ID)

                // Parse width
                nonLinear.width = parser.getAttributeValue(null, ATTRIBUTE_WIDTH)?.toIntOrNull()

                // Parse height
                nonLinear.height = parser.getAttributeValue(null, ATTRIBUTE_HEIGHT)?.toIntOrNull()

                // Parse expandedHeight
                nonLinear.expandedHeight = parser.getAttributeValue(null, ATTRIBUTE_EXPANDED_HEIGHT)?.toIntOrNull()

                // Parse expandedWidth
                nonLinear.expandedWidth = parser.getAttributeValue(null, ATTRIBUTE_EXPANDED_WIDTH)?.toIntOrNull()

                // Parse scalable
                nonLinear.scalable = parser.getAttributeValue(null, ATTRIBUTE_SCALABLE)?.toBooleanPermissive()

                // Parse maintainAspectRatio
                nonLinear.maintainAspectRatio = parser.getAttributeValue(null, ATTRIBUTE_MAINTAIN_ASPECT_RATIO)?.toBooleanPermissive()

                // Parse apiFramework
                nonLinear.apiFramework = parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)

                // Parse minSuggestedDuration
                nonLinear.minSuggestedDuration = parser.getAttributeValue(null, ATTRIBUTE_MIN_SUGGESTED_DURATION)?.parseToDurationInDouble()

            }
            ParserEvent.NEXT_TAG_EVENT -> {
                // Children are parsed under the route extended with NonLinear, e.g. a route "A"
                // becomes "A -> NonLinear".
                val nonLinearRoute =
                    XmlParser.addTagToRoute(route, TAG_NON_LINEAR)
                // Only the listed tags are consumed; an unrecognised child is left to the outer
                // parseElement loop, so its own nested tags still arrive here and are still
                // matched against this list.
                when (parser.name) {
                    // Parse StaticResource
                    "StaticResource" -> {

                        // The nested parser consumes the whole StaticResource subtree and leaves
                        // the pull parser on its closing tag; a null value adds nothing.
                        vastParser.parseElement(StaticResourceParser::class.java, nonLinearRoute).encapsulatedValue
                            ?.let {
                                if (nonLinear?.staticResources == null) {
                                    nonLinear?.staticResources = ArrayList()
                                }
                                nonLinear?.staticResources?.add(it)
                            }
                    }
                    // Parse AdParameters
                    "AdParameters" -> {

                        // A later AdParameters child replaces an earlier one instead of
                        // accumulating.
                        nonLinear?.adParameters =
                                vastParser.parseElement(AdParametersParser::class.java, nonLinearRoute).encapsulatedValue
                    }

                    // Parse IFrameResources
                    TAG_I_FRAME_RESOURCE -> {
                        // parseStringElement throws if the resource contains a child tag; an empty
                        // element yields null and adds nothing.
                        vastParser.parseStringElement()?.let {
                            if (nonLinear?.iFrameResources == null) {
                                nonLinear?.iFrameResources = ArrayList()
                            }

                            nonLinear?.iFrameResources?.add(it)
                        }
                    }
                    // Parse HTMLResources
                    TAG_HTML_RESOURCE -> {
                        vastParser.parseStringElement()?.let {
                            if (nonLinear?.htmlResources == null) {
                                nonLinear?.htmlResources = ArrayList()
                            }

                            nonLinear?.htmlResources?.add(it)
                        }
                    }
                    // Parse NonLinearClickThrough
                    TAG_NON_LINEAR_CLICK_THROUGH -> {
                        // Read as trimmed text; an empty element stores null, and a repeated tag
                        // overwrites the previous value.
                        nonLinear?.nonLinearClickThrough =
                                vastParser.parseStringElement()
                    }
                    // Parse NonLinearClickTracking
                    TAG_NON_LINEAR_CLICK_TRACKING -> {
                        // Each NonLinearClickTracking child with a value adds one entry, in
                        // document order.
                        vastParser.parseElement(ClickTrackingParser::class.java, nonLinearRoute).encapsulatedValue
                            ?.let {
                                if (nonLinear?.nonLinearClickTrackingList == null) {
                                    nonLinear?.nonLinearClickTrackingList = ArrayList()
                                }
                                nonLinear?.nonLinearClickTrackingList?.add(it)
                            }
                    }
                }
            }
            // Closing tags of children handed to nested parsers are consumed there, so events here
            // come from the element's own closing tag or from unrecognised children.
            ParserEvent.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_NON_LINEAR -> {
                        // Content requirements apply only when the route contains InLine;
                        // elsewhere the element stays valid whatever it lacks.
                        if (route.contains("InLine")) {
                            // The filtered list only feeds the check below;
                            // nonLinear.staticResources itself still keeps every parsed entry.
                            val staticResourcesValid = nonLinear?.staticResources?.let {
                                // Keep only static resources that have both a value and a creative type
                                it.filter { resource -> resource.value != null && resource.creativeType != null }
                            }

                            // At least one usable resource is required: a single StaticResource
                            // lacking creativeType, with no IFrame or HTML resource, marks the
                            // element invalid.
                            if (
                                    staticResourcesValid.isNullOrEmpty() &&
                                    nonLinear?.iFrameResources.isNullOrEmpty() &&
                                    nonLinear?.htmlResources.isNullOrEmpty()
                            ) isValid = false

                            // Both dimensions must have parsed as integers, so width="300px" alone
                            // invalidates the element.
                            if (nonLinear?.width == null || nonLinear?.height == null) isValid = false
                        }

                        // Runs for every closing NonLinear tag, valid or not, using start and end
                        // columns taken on the newline-stripped document.
                        nonLinear?.xmlString = obtainXmlString(
                                vastParser.xmlString, columnNumber, parser.columnNumber
                        )
                    }

                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    // Returns the shared model only while isValid holds, so an invalid InLine element yields null
    // to its reader.
    override val encapsulatedValue: NonLinear?
        get() = if (isValid) nonLinear else null


    companion object {
        const val TAG_NON_LINEAR = "NonLinear"
        const val TAG_NON_LINEAR_CLICK_THROUGH = "NonLinearClickThrough"
        const val TAG_NON_LINEAR_CLICK_TRACKING = "NonLinearClickTracking"
        const val TAG_I_FRAME_RESOURCE = "IFrameResource"
        const val TAG_HTML_RESOURCE = "HTMLResource"
        const val ATTRIBUTE_WIDTH = "width"
        const val ATTRIBUTE_HEIGHT = "height"
        const val ATTRIBUTE_ID = "id"
        const val ATTRIBUTE_EXPANDED_WIDTH = "expandedWidth"
        const val ATTRIBUTE_EXPANDED_HEIGHT = "expandedHeight"
        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_MIN_SUGGESTED_DURATION = "minSuggestedDuration"
        const val ATTRIBUTE_SCALABLE = "scalable"
        const val ATTRIBUTE_MAINTAIN_ASPECT_RATIO = "maintainAspectRatio"

    }
}
