/*
 * Callback that ends a JavaScript session: zza logs a message, then casts its argument to zzbob
 * and calls zzc on it. Neither constructor stores anything.
 */
package app.bridge;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbnt;
import com.google.android.gms.internal.ads.zzboa;
import com.google.android.gms.internal.ads.zzbob;
import com.google.android.gms.internal.ads.zzcaj;

public final class EndSessionHandler implements zzcaj {
	public EndSessionHandler(zzbnt engine) {
	}

	@Override
	public final void zza(Object obj) {
		zze.zza("Ending javascript session.");
		((zzbob) ((zzboa) obj)).zzc();
	}

	public EndSessionHandler() {
	}
}
