/*
 * Copies the maps a and b from the zzin argument into new HashMaps, so later changes to those
 * source maps are not seen here; the zzir argument is ignored.
 */
package okhttp3;

import com.google.android.gms.internal.cast.zzin;
import com.google.android.gms.internal.cast.zzir;
import com.google.android.gms.internal.cast.zzis;

import java.util.HashMap;
import java.util.Map;

public final class JA1 extends zzis {
    public final Map entries;
    public final Map extras;

    public JA1(zzin castData, zzir ignored) {
        this.entries = new HashMap();
        this.extras = new HashMap();
        entries.putAll(castData.a);
        extras.putAll(castData.b);
    }
}
