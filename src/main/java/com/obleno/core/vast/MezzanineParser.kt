/*
 * Builds one Mezzanine from the parser events of a Mezzanine element, in the same way as the
 * MediaFile parser but with no validation. The start tag fills the attributes, the text event
 * fills the value, and the end tag stores the XML found through the recorded start column. Numbers
 * that fail to parse become null rather than 0, and encapsulatedValue always returns the object.
 */
package com.obleno.core.vast

import com.ad.core.adFetcher.model.Mezzanine
import com.obleno.core.xml.ParserEvent
import com.obleno.core.xml.VastElement
import com.obleno.core.xml.XmlParser

internal class MezzanineParser : VastElement {

    companion object {
        const val TAG_MEZZANINE = "Mezzanine"
        const val ATTRIBUTE_MEZZANINE_DELIVERY = "delivery"
        const val ATTRIBUTE_MEZZANINE_TYPE = "type"
        const val ATTRIBUTE_MEZZANINE_WIDTH = "width"
        const val ATTRIBUTE_MEZZANINE_HEIGHT = "height"
        const val ATTRIBUTE_MEZZANINE_ID = "id"
        const val ATTRIBUTE_MEZZANINE_FILE_SIZE = "fileSize"
        const val ATTRIBUTE_MEZZANINE_MEDIA_TYPE = "mediaType"
        const val ATTRIBUTE_MEZZANINE_CODEC = "codec"
    }

    /**
     * One object per parser instance, filled in place and returned as is.
     */
    private val mezzanine = Mezzanine()
    /**
     * Null until a start tag is seen; it is then paired with the end-tag column.
     */
    private var columnNumber: Int? = null


    override fun onVastParserEvent(vastParser: XmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                var delivery = parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_DELIVERY)
                if (delivery != null) {
                    mezzanine.delivery = delivery
                }

                var type = parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_TYPE)
                if (type != null) {
                    mezzanine.type = type
                }

                // A non-numeric width such as "1920px" becomes null, not 0 as in the MediaFile
                // parser, while an absent attribute leaves the field untouched.
                var width = parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_WIDTH)
                if (width != null) {
                    mezzanine.width = width.toIntOrNull()
                }

                var height = parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_HEIGHT)
                if (height != null) {
                    mezzanine.height = height.toIntOrNull()
                }

                // codec, id and mediaType are assigned even when absent, so they can become null.
                var codec = parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_CODEC)
                mezzanine.codec = codec

                var id = parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_ID)
                mezzanine.id = id

                var fileSize = parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_FILE_SIZE)
                if (fileSize != null) {
                    mezzanine.fileSize = fileSize.toIntOrNull()
                }

                var mediaType = parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_MEDIA_TYPE)
                mezzanine.mediaType = mediaType
            }

            ParserEvent.TEXT_TAG_EVENT -> {
                // Trimmed, with no check that the value is non-empty.
                mezzanine.value = parser.text.trim()
            }

            ParserEvent.END_TAG_EVENT -> {
                // End events for other tag names are ignored.
                if (parser.name == TAG_MEZZANINE) {
                    val xmlString = VastElement.obtainXmlString(
                        vastParser.xmlString,
                        columnNumber,
                        parser.columnNumber
                    )
                    mezzanine.xmlString = xmlString
                }
            }

            else -> {
            }
        }
    }

    /**
     * Never null here, even when delivery, type or the text value were missing.
     */
    override val encapsulatedValue: Mezzanine?
        get() = mezzanine
}
