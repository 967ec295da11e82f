/*
 * Runnable that, when run, takes a handler from the wrapped measurement service and passes it the
 * stored callback together with a boolean read from the same service.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzcu;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzpp;

import j$.util.Objects;

public final class AppMeasurementRunnable implements Runnable {

  public final zzcu callback;

  public final AppMeasurementDynamiteService service;

	public AppMeasurementRunnable(AppMeasurementDynamiteService AppService, zzcu task) {
	  callback = task;
	  // A null service fails here with a NullPointerException, while the callback is stored
	  // without a check.
	  service = (AppMeasurementDynamiteService) Objects.requireNonNull(AppService);
	}

	@Override
	public final void run() {
			zzpp handler = this.service.a.zzk();
			zzcu callback = this.callback;
			boolean flag = this.service.a.zzA();
			handler.zzap(callback, flag);
	}
}
