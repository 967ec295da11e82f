/*
 * Declares the contract between XmlParser and each element parser, the events the parser delivers,
 * and the exception types raised for malformed input.
 */
package com.obleno.core.xml

import com.obleno.core.vast.obtainXmlString as obtainXml

/**
 * One element parser of the VAST pull parser: XmlParser.parseElement hands it the start tag, each
 * child tag, text and end tag event of its element; [encapsulatedValue] is what it built.
 */
interface VastElement {
    val encapsulatedValue: Any?

    fun onVastParserEvent(vastParser: XmlParser, vastParserEvent: ParserEvent, route: String)

    companion object {
        // Exposes the top-level obtainXmlString through the interface; the import alias keeps this
        // call from resolving to this same function.
        fun obtainXmlString(xmlString: String, startColumn: Int?, endColumn: Int): String? =
            obtainXml(xmlString, startColumn, endColumn)
    }
}

enum class ParserEvent { START_TAG_EVENT, NEXT_TAG_EVENT, END_TAG_EVENT, TEXT_TAG_EVENT }

/** An XML event the parser does not expect at that place. */
class UnexpectedEventException : XmlParseException("Unexpected XML event")

open class XmlParseException(message: String) : Exception(message)
