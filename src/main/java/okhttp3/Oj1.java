/*
 * Interface of three accessors that return a zzdn, a boolean and an int.
 */
package okhttp3;

import com.google.android.gms.internal.wearable.zzdn;

public interface Oj1 {
    zzdn zza();

    boolean zzb();

    int zzc();
}
