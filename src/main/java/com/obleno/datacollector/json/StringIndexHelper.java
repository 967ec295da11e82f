package com.obleno.datacollector.json;

import app.bridge.u90;

public abstract class StringIndexHelper {
    // Delegates to the shared implementation.
    public static int indexOfRange(String text, int start, int end) {
        // The arguments are passed in the same order they are received.
        return u90.a(text, start, end);
    }
}
