/*
 * Forwards zzjm calls to a delegate held in an AtomicReference. The shared instance b wraps
 * zzjm.zze().
 */
package app.bridge;

import com.google.android.gms.internal.cast.zzik;
import com.google.android.gms.internal.cast.zzjm;
import com.google.android.gms.internal.cast.zzjy;

import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class bC1 extends zzjm {
    public static final bC1 b = new bC1(zzjm.zze());
    /**
     * The delegate is read from this reference on every call rather than cached.
     */
    public final AtomicReference a;

    public bC1(zzjm delegate) {
        this.a = new AtomicReference<>(delegate);
    }

    public static final bC1 a() {
        return b;
    }

    @Override // com.google.android.gms.internal.cast.zzjm
    public final zzik zza() {
        return ((zzjm) this.a.get()).zza();
    }

    @Override // com.google.android.gms.internal.cast.zzjm
    public final zzjy zzc() {
        return ((zzjm) this.a.get()).zzc();
    }

    @Override // com.google.android.gms.internal.cast.zzjm
    public final boolean zzd(String str, Level level, boolean z) {
        ((zzjm) this.a.get()).zzd(str, level, z);
        // The delegate's answer is discarded, and this method always returns false.
        return false;
    }
}
