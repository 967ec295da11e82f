/*
 * Measurement provider that forwards each call unchanged to a single zzlk target and returns its
 * results as they come. The typed getters are the only methods that add logic: each asks zzx for a
 * fixed numeric code and casts the result.
 */
package app.bridge;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate extends MeasurementProviderBase {
    public final zzlk delegate;

    public MeasurementDelegate(zzlk target) {
        // A null target fails here, so no forwarding method has to check for null.
        Preconditions.checkNotNull(target);
        this.delegate = target;
    }

    @Override
    public final Map getProperties(boolean includeInternal) {
        // Passing null for both strings asks zzd for its unfiltered result, and only the boolean
        // flag is forwarded.
        return this.delegate.zzd(null, null, includeInternal);
    }

    @Override
    public final Boolean getBoolean() {
        // The codes map to types as follows: 0 String, 1 Long, 2 Double, 3 Integer, 4 Boolean. A
        // value of any other type throws ClassCastException, and null passes through.
        return (Boolean) this.delegate.zzx(4);
    }

    @Override
    public final Integer getInteger() {
        return (Integer) this.delegate.zzx(3);
    }

    @Override
    public final String getString() {
        return (String) this.delegate.zzx(0);
    }

    @Override
    public final Long getLong() {
        return (Long) this.delegate.zzx(1);
    }

    @Override
    public final Double getDouble() {
        return (Double) this.delegate.zzx(2);
    }

    @Override
    public final void zza(String origin, String name, Bundle bundle) {
        this.delegate.zza(origin, name, bundle);
    }

    @Override
    public final void zzb(String origin, String name, Bundle bundle, long timestampMillis) {
        this.delegate.zzb(origin, name, bundle, timestampMillis);
    }

    @Override
    public final Map zzd(String origin, String name, boolean includeInternal) {
        // Unlike getProperties, both strings are forwarded, so the delegate can narrow its result.
        return this.delegate.zzd(origin, name, includeInternal);
    }

    @Override
    public final void zze(zzjp interceptor) {
        this.delegate.zze(interceptor);
    }

    @Override
    public final void zzf(zzjq listener) {
        this.delegate.zzf(listener);
    }

    @Override
    public final void zzg(zzjq listener) {
        this.delegate.zzg(listener);
    }

    @Override
    public final String zzh() {
        return this.delegate.zzh();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzi();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzj();
    }

    @Override
    public final String zzk() {
        return this.delegate.zzk();
    }

    @Override
    public final long zzl() {
        return this.delegate.zzl();
    }

    @Override
    public final void zzm(String id) {
        this.delegate.zzm(id);
    }

    @Override
    public final void zzn(String id) {
        this.delegate.zzn(id);
    }

    @Override
    public final void zzo(Bundle bundle) {
        this.delegate.zzo(bundle);
    }

    @Override
    public final void zzp(String origin, String name, Bundle bundle) {
        this.delegate.zzp(origin, name, bundle);
    }

    @Override
    public final List zzq(String origin, String name) {
        return this.delegate.zzq(origin, name);
    }

    @Override
    public final int zzr(String origin) {
        return this.delegate.zzr(origin);
    }

    @Override
    public final Object zzx(int type) {
        // Raw access by code, with no cast; the typed getters above call this same delegate
        // method.
        return this.delegate.zzx(type);
    }
}
