/*
 * Helpers for parsing one VAST document: cutting an element's XML out of the single-line text by
 * column, and handing out CreativeExtension values, read ahead with a regex, in document order.
 */
package com.obleno.core.vast

/**
 * The XML text of one element, cut from the single-line document: from the '<' of the start tag
 * that ends before [startColumn] (1-based, as the pull parser counts) up to [endColumn]. Null when
 * the columns don't fit the text.
 */
fun obtainXmlString(xmlString: String, startColumn: Int?, endColumn: Int): String? {
    startColumn ?: return null
    return try {
        // With "<a><b>x</b></a>", startColumn 7 and endColumn 12, the search starts at index 5 and
        // finds '<' at 3; end is 11, giving "<b>x</b>".
        val start = xmlString.lastIndexOf('<', startColumn - 2)
        val end = (endColumn - 1).coerceAtMost(xmlString.length)
        if (start < 0 || end <= start) null else xmlString.substring(start, end)
    } catch (e: Exception) {
        null
    }
}

/** The CreativeExtension values of the document being parsed, in document order. */
object VastExtensions {
    /**
     * \b keeps the plural CreativeExtensions tag from matching, and the lazy group stops at the
     * first closing tag.
     */
    private val creativeExtensionRegex =
        "<CreativeExtension\\b[^>]*>(.*?)</CreativeExtension>".toRegex(RegexOption.DOT_MATCHES_ALL)
    private var values: List<String> = emptyList()
    private var next = 0

    fun parseCreativeExtensionValues(xmlString: String) {
        values = creativeExtensionRegex.findAll(xmlString).map { it.groupValues[1].trim() }.toList()
        next = 0
    }

    /**
     * Past the last value it returns an empty string.
     */
    fun nextCreativeExtensionValue(): String = values.getOrNull(next++) ?: ""
}
