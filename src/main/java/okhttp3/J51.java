/*
 * Holds the metadata of one cache entry, built either from a zzapd entry or by reading it back
 * from a stream. readFromStream checks a leading magic number, then reads the key, the etag, four
 * longs, and a header count followed by that many name-value pairs, in that fixed order. Both
 * constructors turn an empty etag into null, so an absent etag is held as null.
 */
package okhttp3;

import androidx.annotation.VisibleForTesting;

import com.google.android.gms.internal.ads.zzapd;
import com.google.android.gms.internal.ads.zzapm;
import com.google.android.gms.internal.ads.zzaqq;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Holds the metadata for a cache entry. */
@VisibleForTesting
public final class J51 {
    public long sizeBytes;
    public final String etag;
    public final String key;
    public final long lastModified;
    public final List responseHeaders;
    public final long serverDate;
    public final long softTtl;
    public final long ttl;

    public static J51 readFromStream(K51 countingInputStream) throws IOException {
        long magic = zzaqq.a(countingInputStream);
        // A mismatched magic number throws an IOException with no message before anything else is
        // read.
        if (538247942 == magic) {
            String key = zzaqq.c(countingInputStream);
            String etag = zzaqq.c(countingInputStream);
            long serverDate = zzaqq.b(countingInputStream);
            long lastModified = zzaqq.b(countingInputStream);
            long ttl = zzaqq.b(countingInputStream);
            long softTtl = zzaqq.b(countingInputStream);
            int headerCount = zzaqq.a(countingInputStream);
            // A negative count throws. A count of zero gives Collections.emptyList(), which is
            // immutable, while a positive count fills a new ArrayList.
            if (headerCount < 0) {
                throw new IOException(H10.appendInt("readHeaderList size=", headerCount));
            }
            java.util.List list = headerCount == 0 ? Collections.emptyList() : new ArrayList();
            for (int i = 0; i < headerCount; i++) {
                // The name is read before the value because Java evaluates arguments left to
                // right; interning lets repeated header strings share one instance.
                list.add(new zzapm(zzaqq.c(countingInputStream).intern(), zzaqq.c(countingInputStream).intern()));
            }
            return new J51(key, etag, serverDate, lastModified, ttl, softTtl, list);
        }
        throw new IOException();
    }

    public J51(String key, zzapd entry) {
        String etag = entry.zzb;
        long compSeekPoint = entry.zzc;
        long lastModified = entry.zzd;
        long ttl = entry.zze;
        long softTtl = entry.zzf;
        // The zzh list is used as it is when present; otherwise each entry of the zzg map is
        // turned into a zzapm pair.
        List list = entry.zzh;
        if (list == null) {
            Map headers = entry.zzg;
            ArrayList converted = new ArrayList<>(headers.size());
            list = converted;
            for (Map.Entry header : (Set<Map.Entry>) headers.entrySet()) {
                converted.add(new zzapm((String) header.getKey(), (String) header.getValue()));
            }
        }
        this.key = key;
        this.etag = "".equals(etag) ? null : etag;
        this.serverDate = compSeekPoint;
        this.lastModified = lastModified;
        this.ttl = ttl;
        this.softTtl = softTtl;
        this.responseHeaders = list;
    }

    public J51(String key, String etag, long serverDate, long lastModified, long ttl, long softTtl, List responseHeaders) {
        this.key = key;
        this.etag = "".equals(etag) ? null : etag;
        this.serverDate = serverDate;
        this.lastModified = lastModified;
        this.ttl = ttl;
        this.softTtl = softTtl;
        this.responseHeaders = responseHeaders;
    }
}
