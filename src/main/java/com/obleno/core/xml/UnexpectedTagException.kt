/*
 * Signals a tag found where another was expected, naming both tags or using a given message.
 */
package com.obleno.core.xml

class UnexpectedTagException : XmlParseException {
    constructor(message: String): super(message)
    constructor(unexpectedTag: String, parentTag: String): super("Unexpected tag <$unexpectedTag> found as child of <$parentTag> tag")
}
