/*
 * Implements ExoPlayer's CmcdConfiguration.Factory by forwarding each MediaItem to
 * CmcdDefaults.create and returning that configuration as is.
 */
package app.bridge;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.CmcdConfiguration;

public final class CmcdConfigFactory implements CmcdConfiguration.Factory {
    public CmcdConfigFactory() {}

    @Override
    public final CmcdConfiguration createCmcdConfiguration(MediaItem mediaItem) {
        return CmcdDefaults.create(mediaItem);
    }

    public CmcdConfigFactory(int i) {}
}
