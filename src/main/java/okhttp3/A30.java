/*
 * ChunkExtractor factory that creates each extractor through MediaParserChunkExtractor.a, passing
 * all six arguments through unchanged. It has no fields, so every call depends only on its
 * arguments.
 */
package okhttp3;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;

import java.util.List;

public final class A30 implements ChunkExtractor.Factory {
    public A30() {}

    @Override
    public final ChunkExtractor createProgressiveMediaExtractor(int trackType, Format format, boolean enableEventMessageTrack,
            List closedCaptionFormats, TrackOutput output, PlayerId id) {
        return MediaParserChunkExtractor.a(trackType, format, enableEventMessageTrack, closedCaptionFormats, output, id);
    }

    /**
     * The int argument is ignored; this constructor behaves like the no-argument one.
     */
    public A30(int i) {}
}
