/*
 * Drives a pull parser over an XML document and dispatches its events to VastElement handlers.
 * parse creates a new parser for each call, parseRootElement checks that the document holds
 * exactly the expected root, and parseElement walks one element's subtree, feeding start, child,
 * end and text events to a freshly created handler. Handlers recurse into parseElement or
 * parseStringElement for their children, each of which leaves the parser on the child's closing
 * tag so the caller's loop can continue. The shared parser field must be set by parse before any
 * other method runs.
 */
package com.obleno.core.xml

import com.obleno.core.vast.VastExtensions
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class XmlParser(rawXmlString: String, internal val acceptInvalidPayload: Boolean = false) {
    /**
     * Newlines are removed before parsing, so the whole document is one line for the parser; text
     * split across lines is joined without a space.
     */
    internal val xmlString: String = rawXmlString.replace("\n","")
    /**
     * Shared with every handler through vastParser.parser; reading it before parse runs throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var parser : org.xmlpull.v1.XmlPullParser


    private fun <T : VastElement> parseRootElement(classT: Class<T>, tagString: String): T {

        // Requires exactly one root element named tagString and nothing after its closing tag;
        // otherwise require or the tag check throws.
        parser.require(XmlPullParser.START_DOCUMENT, null, null)
        parser.next()
        parser.require(XmlPullParser.START_TAG, null, null)
        if (parser.name != tagString)
            throw UnexpectedTagException("Unexpected tag <${parser.name}> found instead of <$tagString>")

        // The root handler gets an empty route, so routes built from it with addTagToRoute start
        // with " -> ".
        val parsedElement = parseElement(classT, "")

        parser.require(XmlPullParser.END_TAG, null, null)
        parser.next()
        parser.require(XmlPullParser.END_DOCUMENT, null, null)

        return parsedElement
    }

    internal fun <T : VastElement> parse(classT: Class<T>, tagString: String): T {
        // Extension values are taken from the same stripped string before the pull parse starts.
        VastExtensions.parseCreativeExtensionValues(xmlString)
        // Each call replaces the shared parser, so one XmlParser cannot run two parses at the same
        // time.
        parser = XmlPullParserFactory.newInstance().newPullParser()
        return xmlString.byteInputStream().use {
            // With namespace processing off, tag names are compared exactly as written, including
            // any prefix.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(it, null)
            parseRootElement(
                classT,
                tagString
            )
        }
    }

    internal fun <T : VastElement> parseElement(classT: Class<T>, route: String): T {

        parser.require(XmlPullParser.START_TAG, null, null)

        // Handlers need an accessible no-argument constructor, since each element gets a new
        // instance through reflection.
        val vastElement = classT.newInstance()

        // Delivered before the loop advances, while the parser is still on the opening tag, so the
        // handler can read attributes.
        vastElement.onVastParserEvent(
            this,
            ParserEvent.START_TAG_EVENT,
            route
        )

        val openTag = parser.name

        // Stops at a closing tag with the opening tag's name; nested parsers leave the parser on
        // their children's closing tags, which normally have other names, and the element's own
        // END_TAG reaches the handler before the loop exits.
        while (parser.eventType != XmlPullParser.END_TAG || parser.name != openTag) {
            // Any event other than a start tag, end tag or text makes the parse throw
            // UnexpectedEventException.
            when (parser.next()) {
                XmlPullParser.START_TAG -> {
                    vastElement.onVastParserEvent(
                        this,
                        ParserEvent.NEXT_TAG_EVENT,
                        route
                    )
                }
                XmlPullParser.END_TAG -> {
                    vastElement.onVastParserEvent(
                        this,
                        ParserEvent.END_TAG_EVENT,
                        route
                    )
                }
                XmlPullParser.TEXT -> {
                    vastElement.onVastParserEvent(
                        this,
                        ParserEvent.TEXT_TAG_EVENT,
                        route
                    )
                }
                else -> throw (UnexpectedEventException())
            }
        }
        return vastElement
    }

    /**
     * Reads an element holding only text: a child tag or a second text event throws, and the loop
     * stops at the element's own closing tag.
     */
    internal fun parseStringElement(): String? {

        parser.require(XmlPullParser.START_TAG, null, null)

        var elementValue: String? = null

        while (parser.eventType != XmlPullParser.END_TAG) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> {
                    throw (UnexpectedEventException())
                }
                XmlPullParser.END_TAG -> {
                }
                XmlPullParser.TEXT -> {
                    if (elementValue != null)
                        throw (UnexpectedEventException())

                    elementValue = parser.text
                }
                else -> throw (UnexpectedEventException())
            }

        }
        // Surrounding whitespace is trimmed, e.g. "  abc  " gives "abc"; an element with no text
        // returns null.
        return elementValue?.trim()
    }

    companion object {
        /**
         * Route "A" with tag "B" gives "A -> B"; an empty route gives " -> B".
         */
        fun addTagToRoute(route: String, tag: String): String {
            return "$route -> $tag"
        }
    }

}
