/*
 * Signals an unexpected tag value, naming value and tag or using a given message.
 */
package com.obleno.core.xml

class UnexpectedValueException : XmlParseException {
    constructor(message: String): super(message)
    constructor(unexpectedTagValue: String, tag: String): super("Unexpected value $unexpectedTagValue for <$tag> tag")
}
