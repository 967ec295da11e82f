/*
 * Static appendSeparated forwards builder, item and separator unchanged to fp.a.
 */
package com.obleno.core.text;

import app.bridge.fp;

public abstract class StringBuilderHelper {
    // Delegates to the shared implementation.
    public static String appendSeparated(StringBuilder builder, String item, char separator) {
        return fp.a(builder, item, separator);
    }
}
