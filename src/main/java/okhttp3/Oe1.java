/*
 * Collects zzgt responses through b(zzgt). Each call to a() drains them all while keeping, in
 * field b, the largest content-length header value seen across every call so far.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzgt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Oe1 {
    /**
     * Starts at 0, so a() returns 0 when no response has carried a parsable content-length.
     */
    public long b;
    public final ArrayList<zzgt> a = new ArrayList<>();

    public final long a() {
        Iterator<zzgt> it = this.a.iterator();
        while (it.hasNext()) {
            for (Map.Entry entry : (Set<Map.Entry>) it.next().zze().entrySet()) {
                try {
                    if ("content-length".equalsIgnoreCase((String) entry.getKey())) {
                        // The header name match ignores case, and only the first value in the
                        // header's list is parsed. Values 100 and then 250 leave 250; a later 50
                        // leaves it at 250. Non-numeric text or an empty list throws a
                        // RuntimeException that is skipped.
                        this.b = Math.max(this.b, Long.parseLong((String) ((List) entry.getValue()).get(0)));
                    }
                } catch (RuntimeException unused) {
                    // malformed header values are skipped
                }
            }
            // Each response is removed once scanned, so a later call sees only responses added
            // since, while field b persists.
            it.remove();
        }
        return this.b;
    }

    public final void b(zzgt response) {
        this.a.add(response);
    }
}
