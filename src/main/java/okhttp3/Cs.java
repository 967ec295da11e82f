/*
 * ExtractorsFactory bound to one Format. The no-argument createExtractors builds extractors
 * through DefaultMediaSourceFactory.d with that format, and the Uri and header overload hands this
 * factory, the uri and the map to xB.a.
 */
package okhttp3;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import java.util.Map;

public final class Cs implements ExtractorsFactory {
    public final Format a;

    public Cs(Format format) {
        this.a = format;
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return DefaultMediaSourceFactory.d(this.a);
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return xB.a(this, uri, map);
    }
}
