/*
 * Static padStart forwards length, text and padChar to qn0.a in unchanged order.
 */
package com.obleno.interactivead.strings;

import app.bridge.qn0;

public abstract class IntStringPadHelper {
    // Delegates to the shared implementation.
    public static String padStart(int length, String text, String padChar) {
        return qn0.a(length, text, padChar);
    }
}
