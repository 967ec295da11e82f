/*
 * Casts an object to ImageDecoder.OnHeaderDecodedListener, throwing ClassCastException for any
 * other type.
 */
package okhttp3;

import android.graphics.ImageDecoder;

public final class XL {
    public static ImageDecoder.OnHeaderDecodedListener a(Object obj) {
        return (ImageDecoder.OnHeaderDecodedListener) obj;
    }
}
