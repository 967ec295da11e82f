/*
 * Builds the app instance id for one app's request parameters as a Callable, so the result can be
 * produced wherever the task is run. It first requires analytics storage consent both from the
 * service's state for that app and from the request's own consent value, and returns null when
 * either is missing.
 */
package app.bridge;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzjk;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzr;

import j$.util.Objects;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {
	public final zzr appInfo;
	public final zzpg service;

	public AppInstanceIdCallable(zzpg service, zzr requestParams) {
		this.appInfo = requestParams;
		Objects.requireNonNull(service);
		this.service = service;
	}

	@Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        zzr requestParams = this.appInfo;
        // The app id must be non-null: checkNotNull throws NullPointerException before any consent
        // check runs.
        String str = Preconditions.checkNotNull(requestParams.zza);
        zzpg service = this.service;
        // Both checks must grant ANALYTICS_STORAGE. Failing either one only logs and yields null,
        // not an exception.
        if (!service.b(str).zzo(zzjk.ANALYTICS_STORAGE) || !zzjl.zzf(requestParams.zzs, 100).zzo(zzjk.ANALYTICS_STORAGE)) {
            service.zzaV().zzk().zza("Analytics storage consent denied. Returning null app instance id");
            return null;
        }
        return service.i0(requestParams).p0();
    }
}
