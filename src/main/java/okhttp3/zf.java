/*
 * Picks the artwork source for a metadata item: embedded artworkData is decoded if present,
 * otherwise artworkUri is loaded, and null is returned when neither is set.
 */
package okhttp3;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.util.BitmapLoader;
import com.google.common.util.concurrent.ListenableFuture;

public final class zf {
    @Nullable
    public static ListenableFuture a(BitmapLoader loader, MediaMetadata metadata) {
        ListenableFuture decodeBitmap;
        byte[] artworkData = metadata.artworkData;
        // Embedded bytes win even when a URI is also set.
        if (artworkData != null) {
            decodeBitmap = loader.decodeBitmap(artworkData);
        } else {
            Uri artworkUri = metadata.artworkUri;
            decodeBitmap = artworkUri != null ? loader.loadBitmap(artworkUri) : null;
        }
        return decodeBitmap;
    }
}
