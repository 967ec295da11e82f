/*
 * Extractor factory whose no-argument method returns the array from PsExtractor.a(). The URI-aware
 * variant passes this factory, the URI and the map to xB.a.
 */
package okhttp3;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;

import java.util.List;
import java.util.Map;

public final class Dm0 implements ExtractorsFactory {
    public Dm0() {
    }

    @Override
    public final Extractor[] createExtractors() {
        return PsExtractor.a();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        return xB.a(this, uri, map);
    }

    public Dm0(int i) {
    }
}
