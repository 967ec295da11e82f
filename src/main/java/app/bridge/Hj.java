/*
 * Builds a CMCD configuration for a media item from a fresh random UUID string and the item's
 * media id.
 */
package app.bridge;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.CmcdConfiguration;
import com.google.android.exoplayer2.upstream.CmcdConfiguration$Factory$a;

import java.util.UUID;

public final class Hj {
    public static CmcdConfiguration a(MediaItem item) {
        // A new UUID is drawn on every call, so repeated calls for the same item never share the
        // first constructor argument.
        UUID uuid = UUID.randomUUID();
        String mediaId = item.mediaId;
        // A null media id becomes the empty string, so the constructor never receives null for it.
        if(mediaId == null) {
            mediaId = "";
        }

        return new CmcdConfiguration(uuid.toString(), mediaId, new CmcdConfiguration$Factory$a(0));
    }
}
