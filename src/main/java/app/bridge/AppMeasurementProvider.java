/*
 * Adapts a measurement service to the provider base type. The constructor rejects a null service
 * and caches the manager that service.zzj() returns. Most overrides forward their arguments to
 * that cached manager unchanged. zzp, zzm, zzn and zzl go through the service itself instead.
 * getUserProperties, zzx and zzr add logic of their own rather than pass a result straight
 * through.
 */
package app.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zzpl;

import java.util.List;
import java.util.Map;

public final class AppMeasurementProvider extends MeasurementProviderBase {
    public final zzic measurementService;

    public final zzlj measurementManager;

    public AppMeasurementProvider(@NonNull zzic service) {
        // The check runs before service.zzj() is dereferenced, so a null service fails at this
        // call rather than partway through field setup.
        Preconditions.checkNotNull(service);
        this.measurementService = service;
        // The manager is fetched once here and reused by the forwarding methods below, while zzp
        // asks the service for it again on each call.
        this.measurementManager = service.zzj();
    }

    @Override
    public final List zzq(String str, String str2) {
        return this.measurementManager.zzac(str, str2);
    }

    @Override
    public final Map getUserProperties(boolean z) {
        List properties = this.measurementManager.zzO(z);
        // Presized to the list length, because each property adds at most one entry.
        Map arrayMap = new ArrayMap(properties.size());
        // Properties whose zza() value is null are dropped, and a repeated zzb key keeps the later
        // value. For example, three properties with one null value yield a two-entry map.
        for (zzpl property : (List<zzpl>) properties) {
            Object value = property.zza();
            if (value != null) {
                arrayMap.put(property.zzb, value);
            }
        }
        return arrayMap;
    }

    @Override
    public final Map zzd(String str, String str2, boolean z) {
        return this.measurementManager.zzP(str, str2, z);
    }

    @Override
    public final Boolean getFlag() {
        return this.measurementManager.zzi();
    }

    @Override
    public final Integer getIntValue() {
        return this.measurementManager.zzl();
    }

    @Override
    public final Long getLongValue() {
        return this.measurementManager.zzk();
    }

    @Override
    public final Double getDoubleValue() {
        return this.measurementManager.zzm();
    }

    @Override
    public final Object zzx(int i) {
        // Picks the manager getter by index: 0 calls zzj, 1 calls zzk, 2 calls zzm and 3 calls
        // zzl. Any other value, including negatives, falls through to zzi.
        int i2 = i;
        if (i2 == 0) {
            return this.measurementManager.zzj();
        }
        if (i2 != 1) {
            if (i2 != 2) {
                if (i2 == 3) {
                    return this.measurementManager.zzl();
                }
            } else {
                return this.measurementManager.zzm();
            }
        } else {
            return this.measurementManager.zzk();
        }
        return this.measurementManager.zzi();
    }

    @Override
    public final void zzp(String str, String str2, Bundle bundle) {
        // Unlike zza, this goes through service.zzj() on each call instead of the cached manager
        // field.
        this.measurementService.zzj().zzab(str, str2, bundle);
    }

    @Override
    public final void zza(String str, String str2, Bundle bundle) {
        this.measurementManager.zzB(str, str2, bundle);
    }

    @Override
    public final void zzb(String str, String str2, Bundle bundle, long j) {
        // Forwards with two fixed flags, true then false, followed by the caller's timestamp j.
        this.measurementManager.zzC(str, str2, bundle, true, false, j);
    }

    @Override
    public final void zzo(Bundle bundle) {
        this.measurementManager.zzZ(bundle);
    }

    @Override
    public final void zzm(String str) {
        zzic service = this.measurementService;
        // Passes str together with the current elapsedRealtime() reading of the service's clock;
        // zzn does the same through zzb.
        service.zzw().zza(str, service.zzaZ().elapsedRealtime());
    }

    @Override
    public final void zzn(String str) {
        zzic service = this.measurementService;
        service.zzw().zzb(str, service.zzaZ().elapsedRealtime());
    }

    @Override
    public final void zze(zzjp listener) {
        this.measurementManager.zzV(listener);
    }

    @Override
    public final void zzf(zzjq listener) {
        this.measurementManager.zzW(listener);
    }

    @Override
    public final void zzg(zzjq listener) {
        this.measurementManager.zzX(listener);
    }

    @Override
    public final int zzr(String str) {
        // The manager call is made for its effect only, and the method returns 25 whatever str is.
        this.measurementManager.zzY(str);
        return 25;
    }

    @Override
    public final String zzh() {
        return this.measurementManager.zzad();
    }

    @Override
    public final String zzi() {
        return this.measurementManager.zzae();
    }

    @Override
    public final String zzj() {
        return this.measurementManager.zzQ();
    }

    @Override
    public final String zzk() {
        return this.measurementManager.zzaf();
    }

    @Override
    public final String getAppInstanceId() {
        // Calls the same manager getter as zzx(0).
        return this.measurementManager.zzj();
    }

    @Override
    public final long zzl() {
        return this.measurementService.zzk().zzd();
    }
}
