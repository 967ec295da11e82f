/*
 * Builds a new MediaParserExtractorAdapter for the given PlayerId on each call, so no two calls
 * return the same extractor.
 */
package okhttp3;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;

public final class J30 implements ProgressiveMediaExtractor.Factory {
    public J30() {
    }

    @Override
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return new MediaParserExtractorAdapter(playerId);
    }

    public J30(int ignored) {
    }
}
