package app.bridge;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public final class CharSequenceStreams {
    public static IntStream charsAsStream(CharSequence charSequence) {
        // chars() yields UTF-16 code units, so a surrogate pair gives two values.
        return IntStream$VivifiedWrapper.convert(charSequence.chars());
    }
}
