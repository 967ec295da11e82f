/*
 * Adapts the zzlk interface onto a zzfb object. Every override makes exactly one call on the
 * delegate, passing the same arguments in the same order, and returns that call's result
 * untouched. Null inputs and exceptions therefore behave exactly as they do in the delegate. No
 * state is kept beyond the delegate reference, and no argument is checked or converted.
 */
package app.bridge;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

/**
 * Forwards zzlk calls to a zzfb delegate.
 */
public final class AppMeasurementBridge implements zzlk {
    /**
     * Set once by the constructor without a null check, so a null delegate only surfaces as a
     * NullPointerException at the first forwarded call.
     */
    public final zzfb delegate;
    
    public AppMeasurementBridge(zzfb delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final void zza(String eventName, String origin, Bundle params) {
        // Target names differ from the interface names throughout, such as zza going to zzi and
        // zzb to zzj, so each pairing must be kept as written when either side changes.
        delegate.zzi(eventName, origin, params);
    }
    
    @Override
    public final void zzb(String eventName, String origin, Bundle params, long timestamp) {
        delegate.zzj(eventName, origin, params, timestamp);
    }
    
    @Override
    public final Map zzd(@Nullable String origin, @Nullable String param1, boolean flag) {
        // The map from zzC is handed back as-is; origin and param1 may be null and are passed on
        // unchanged.
        return delegate.zzC(origin, param1, flag);
    }
    
    @Override
    public final void zze(zzjp listener) {
        delegate.zzd(listener);
    }
    
    @Override
    public final void zzf(zzjq listener) {
        delegate.zzf(listener);
    }
    
    @Override
    public final void zzg(zzjq listener) {
        delegate.zzg(listener);
    }
    
    @Override
    @Nullable
    public final String zzh() {
        return delegate.zzA();
    }
    
    @Override
    @Nullable
    public final String zzi() {
        return delegate.zzB();
    }
    
    @Override
    @Nullable
    public final String zzj() {
        return delegate.zzy();
    }
    
    @Override
    @Nullable
    public final String zzk() {
        return delegate.zzx();
    }
    
    @Override
    public final long zzl() {
        return delegate.zzz();
    }
    
    @Override
    public final void zzm(String key) {
        delegate.zzu(key);
    }
    
    @Override
    public final void zzn(String key) {
        delegate.zzv(key);
    }
    
    @Override
    public final void zzo(Bundle params) {
        delegate.zzl(params);
    }
    
    @Override
    public final void zzp(String origin, @Nullable String param1, @Nullable Bundle bundle) {
        delegate.zzm(origin, param1, bundle);
    }
    
    @Override
    public final List zzq(@Nullable String origin, @Nullable String param1) {
        return delegate.zzn(origin, param1);
    }
    
    @Override
    public final int zzr(String callOrigin) {
        return delegate.zzF(callOrigin);
    }
    
    @Override
    @Nullable
    public final Object zzx(int subappNumber) {
        return delegate.zzJ(subappNumber);
    }
}
