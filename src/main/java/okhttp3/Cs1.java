/*
 * zzgbm subclass that holds one value h. zza renders h with toString, or as an empty string when h
 * is null. zzb clears h, and zzc and zzd only delegate to the superclass.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzgbm;

public final class Cs1 extends zzgbm {
    public Object h;

    public Cs1(Object value, Runnable runnable) {
        this.h = value;
    }

    @Override // com.google.android.gms.internal.ads.zzgbm
    public final String zza() {
        Object value = this.h;
        return value == null ? "" : value.toString();
    }

    @Override // com.google.android.gms.internal.ads.zzgbm
    public final void zzb() {
        // Dropping the reference makes later zza calls return an empty string.
        this.h = null;
    }

    @Override // com.google.android.gms.internal.ads.zzgbm
    public final boolean zzc(Object obj) {
        return super.zzc(obj);
    }

    @Override // com.google.android.gms.internal.ads.zzgbm
    public final boolean zzd(Throwable th) {
        return super.zzd(th);
    }
}
