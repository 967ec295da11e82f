/*
 * Handles a gmsg for a zzcfb target by calling, on objects obtained from its Context, zzfrt's zzk,
 * zzfru's zzj and zzfrv's zzb with null, in that order.
 */
package app.bridge;

import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.zzbjw;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzfrt;
import com.google.android.gms.internal.ads.zzfru;
import com.google.android.gms.internal.ads.zzfrv;

import java.io.IOException;
import java.util.Map;

public final class ResetPaidGmsgHandler implements zzbjw {
	public ResetPaidGmsgHandler() {
	}

	@Override
	public final void zza(Object obj, Map map) {
		zzcfb target = (zzcfb) obj;
		try {
			zzfrt.zzj(target.getContext()).zzk();
			zzfru.zzi(target.getContext()).zzj();
			zzfrv.zza(target.getContext()).zzb(null);
		} catch (IOException e) {
			zzv.zzp().zzw(e, "DefaultGmsgHandlers.ResetPaid");
		}
	}

	public ResetPaidGmsgHandler(int i) {
	}
}
