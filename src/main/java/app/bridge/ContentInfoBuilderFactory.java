/*
 * Creates a ContentInfo builder seeded from an existing payload, so callers can copy it and change
 * selected parts.
 */
package app.bridge;

import android.view.ContentInfo;

public final class ContentInfoBuilderFactory {
    public static ContentInfo.Builder newBuilder(ContentInfo payload) {
        return new ContentInfo.Builder(payload);
    }
}
