/*
 * Static helper returning the reader's input length in bytes, or -1 when unknown.
 */
package app.bridge;

import android.media.MediaParser;

public final class MediaInputReaderUtil {
    public static long getLength(MediaParser.InputReader reader) {
        return reader.getLength();
    }
}
