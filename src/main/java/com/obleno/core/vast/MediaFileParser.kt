/*
 * Builds one MediaFile from the parser events of a MediaFile element. The start tag fills the
 * attributes, the text event fills the value, and the end tag validates the result and records its
 * raw XML. All state lives in instance fields across these calls, so reusing an instance would
 * carry over old values and a cleared valid flag. encapsulatedValue hides an element that failed
 * validation by returning null.
 */
package com.obleno.core.vast

import com.ad.core.adFetcher.model.MediaFile
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.xml.ParserEvent
import com.obleno.core.xml.VastElement
import com.obleno.core.xml.XmlParser

/**
 * Parser for the MediaFile element.
 *
 * MediaFile element is used to set the delivery, type, width, height, value, apiFramework attributes.
 *
 * @property mediaFile the Object parsed
 * @property valid checker if the Object must be returned or not
 */
internal class MediaFileParser : VastElement {

    /**
     * Attribute names are matched exactly as written, case included.
     */
    companion object {
        const val TAG_MEDIA_FILE = "MediaFile"
        const val ATTRIBUTE_MEDIA_FILE_BITRATE = "bitrate"
        const val ATTRIBUTE_MEDIA_FILE_MIN_BITRATE = "minBitrate"
        const val ATTRIBUTE_MEDIA_FILE_MAX_BITRATE = "maxBitrate"
        const val ATTRIBUTE_MEDIA_FILE_WIDTH = "width"
        const val ATTRIBUTE_MEDIA_FILE_HEIGHT = "height"
        const val ATTRIBUTE_MEDIA_FILE_DELIVERY = "delivery"
        const val ATTRIBUTE_MEDIA_FILE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_MEDIA_FILE_TYPE = "type"
        const val ATTRIBUTE_MEDIA_FILE_ID = "id"
        const val ATTRIBUTE_MEDIA_FILE_FILE_SIZE = "fileSize"
        const val ATTRIBUTE_MEDIA_FILE_SCALABLE = "scalable"
        const val ATTRIBUTE_MEDIA_FILE_MEDIA_TYPE = "mediaType"
        const val ATTRIBUTE_MEDIA_FILE_CODEC = "codec"
        const val ATTRIBUTE_MEDIA_FILE_MAINTAIN_ASPECT_RATIO = "maintainAspectRatio"
    }

    /**
     * Raw attribute strings are kept from the start tag so the end tag can tell an absent
     * attribute from one that failed to parse.
     */
    private var width: String? = null
    private var height: String? = null
    private var delivery: String? = null
    private var type: String? = null
    /**
     * Filled in place across events and returned as is by encapsulatedValue.
     */
    private val mediaFile = MediaFile()
    /**
     * Starts true and is only ever cleared, never set back.
     */
    private var valid = true
    /**
     * Column of the start tag; it stays null until START_TAG_EVENT arrives and is later paired
     * with the end column.
     */
    private var columnNumber: Int? = null

    override fun onVastParserEvent(vastParser: XmlParser, vastParserEvent: ParserEvent, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            ParserEvent.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                delivery = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_DELIVERY)
                if (delivery != null) {
                    mediaFile.delivery = delivery!!
                }

                type = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_TYPE)
                if (type != null) {
                    mediaFile.type = type!!
                }

                // A present but non-numeric width such as "640px" is stored as 0, which the
                // end-tag check treats as invalid for non-audio types.
                width = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_WIDTH)
                if (width != null) {
                    mediaFile.width = width?.toIntOrNull() ?: 0
                }

                height = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_HEIGHT)
                if (height != null) {
                    mediaFile.height = height?.toIntOrNull() ?: 0
                }

                // codec, id, apiFramework and mediaType are assigned even when absent, so they may
                // become null; the guarded fields keep their defaults instead.
                mediaFile.codec = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_CODEC)

                mediaFile.id = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_ID)

                // Bitrates and fileSize also fall back to 0 on non-numeric text, but they play no
                // part in validation.
                val bitRate = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_BITRATE)
                if (bitRate != null) {
                    mediaFile.bitrate = bitRate.toIntOrNull() ?: 0
                }

                val minBitRate =
                    parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MIN_BITRATE)
                if (minBitRate != null) {
                    mediaFile.minBitrate = minBitRate.toIntOrNull() ?: 0
                }

                val maxBitRate =
                    parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MAX_BITRATE)
                if (maxBitRate != null) {
                    mediaFile.maxBitrate = maxBitRate.toIntOrNull() ?: 0
                }

                // scalable and maintainAspectRatio change only when their attribute is present.
                val scalable = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_SCALABLE)
                if (scalable != null) {
                    mediaFile.scalable = scalable.toBooleanPermissive()
                }
                val maintainAspectRatio =
                    parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MAINTAIN_ASPECT_RATIO)
                if (maintainAspectRatio != null) {
                    mediaFile.maintainAspectRatio = maintainAspectRatio.toBooleanPermissive()
                }

                mediaFile.apiFramework =
                    parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_API_FRAMEWORK)

                val fileSize = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_FILE_SIZE)
                if (fileSize != null) {
                    mediaFile.fileSize = fileSize.toIntOrNull() ?: 0
                }

                mediaFile.mediaType =
                    parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MEDIA_TYPE)
            }

            ParserEvent.TEXT_TAG_EVENT -> {
                // Trimmed so that surrounding whitespace alone does not count as content; an empty
                // result fails the InLine check.
                mediaFile.value = parser.text.trim()
            }

            ParserEvent.END_TAG_EVENT -> {
                // End events for other tag names are ignored.
                if (parser.name == TAG_MEDIA_FILE) {
                    // Validation runs only when route contains "InLine"; anywhere else a MediaFile
                    // is kept even with attributes missing.
                    if (route.contains("InLine")) {
                        /* We need the required attributes.*/
                        if (delivery == null || type == null || mediaFile.value.isEmpty()) {
                            valid = false
                        }

                        /* If we need to load an image but we don't have both Height and Width, then we won't be valid. */
                        if (!mediaFile.type.contains("audio")) {
                            // A type not containing lowercase "audio" needs width and height both
                            // present and parsing to nonzero integers. For example, width="640"
                            // height="" gives height 0 and is invalid, while "-1" is nonzero and
                            // passes.
                            if (mediaFile.width != 0 && mediaFile.height != 0 && mediaFile.height != null && mediaFile.width != null) {
                                // Catches an absent attribute whose field kept a nonzero default
                                // value.
                                if (width == null || height == null) {
                                    valid = false
                                }
                            } else {
                                valid = false
                            }
                        }
                    }

                    // Passes the document text and the start and end columns to obtainXmlString
                    // and stores the result, for valid and invalid files alike. The start column
                    // is null if no start tag was seen.
                    val xmlString = VastElement.obtainXmlString(
                        vastParser.xmlString,
                        columnNumber,
                        parser.columnNumber
                    )
                    mediaFile.xmlString = xmlString

                }
            }

            else -> {}
        }
    }


    override val encapsulatedValue: MediaFile?
        get() {
        // An invalid element yields no MediaFile at all, rather than a partly filled one.
        return if (valid) mediaFile else null
        }
}
