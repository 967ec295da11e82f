package com.obleno.datacollector.json;

import app.bridge.qn0;

public abstract class StringPadHelper {
    // Delegates to the shared implementation; note the argument order differs.
    public static String padLeft(String text, int length, String padChar) {
        // Length moves to the front, while text and padChar keep their relative order.
        return qn0.a(length, text, padChar);
    }
}
