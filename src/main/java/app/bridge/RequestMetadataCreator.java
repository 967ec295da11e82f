/*
 * ExoPlayer Bundleable.Creator that rebuilds request metadata from a Bundle.
 */
package app.bridge;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;

public final class RequestMetadataCreator implements Bundleable.Creator {
    public RequestMetadataCreator() {}

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        // Reconstruction is done by MediaItem.RequestMetadata.a.
        return MediaItem.RequestMetadata.a(bundle);
    }

    /**
     * The int is ignored.
     */
    public RequestMetadataCreator(int i) {}
}
