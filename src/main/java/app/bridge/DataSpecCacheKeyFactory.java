/*
 * Implements ExoPlayer's CacheKeyFactory by deriving each cache key from the DataSpec through
 * CacheKeys.forDataSpec.
 */
package app.bridge;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

public final class DataSpecCacheKeyFactory implements CacheKeyFactory {
    public DataSpecCacheKeyFactory() {}

    @Override
    public final String buildCacheKey(DataSpec dataSpec) {
        return CacheKeys.forDataSpec(dataSpec);
    }

    public DataSpecCacheKeyFactory(int i) {}
}
