/*
 * Preference listener that, while holding the lock on the shared zzcb, checks each zzbz entry. For
 * an entry whose map lists the changed key under this listener's string, it calls zzE(false) on
 * zzv.zzp().zzi().
 */
package okhttp3;

import android.content.SharedPreferences;

import com.google.android.gms.ads.internal.util.zzbz;
import com.google.android.gms.ads.internal.util.zzcb;
import com.google.android.gms.ads.internal.zzv;

import java.util.List;
import java.util.Set;

public final class Ud1 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final zzcb b;
    public final String a;

    public Ud1(zzcb dispatcher, String str) {
        this.b = dispatcher;
        this.a = str;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        synchronized (this.b) {
            for (zzbz entry : (List<zzbz>) this.b.b) {
                // Each matching entry makes its own call, so two entries that list the same key
                // trigger it twice. The containsKey check runs first, so the set cast is never
                // reached for a missing string.
                if (entry.zza.containsKey(this.a) && ((Set) entry.zza.get(this.a)).contains(str)) {
                    zzv.zzp().zzi().zzE(false);
                }
            }
        }
    }
}
