/*
 * ExoPlayer ExtractorsFactory that supplies Matroska extractors.
 */
package app.bridge;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;

import java.util.Map;

public final class MatroskaExtractorsFactory implements ExtractorsFactory {
    public MatroskaExtractorsFactory() {}

    @Override
    public final Extractor[] createExtractors() {
        // The array comes straight from MatroskaExtractor.a() and is returned as is.
        return MatroskaExtractor.a();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The Uri and header-map overload delegates to the shared default, passing this factory
        // along.
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    public MatroskaExtractorsFactory(int i) {}
}
