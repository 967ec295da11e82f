/*
 * Exposes a CharSequence as an IntStream of its UTF-16 char values, without pairing surrogates.
 */
package app.bridge;

import java.util.stream.IntStream;

public final class CharSequenceStreams {
    public static IntStream charsAsStream(CharSequence charSequence) {
        return charSequence.chars();
    }
}
