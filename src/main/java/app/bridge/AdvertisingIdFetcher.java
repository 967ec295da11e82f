/*
 * Looks up the advertising ID info for the stored context when run and reports the outcome through
 * the callback. A successful lookup goes to zzc; any of the four caught exception types goes to
 * zzd and is then logged through zzo.zzh. The zzbze passed to the constructor is not stored.
 */
package app.bridge;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ads.zzbze;
import com.google.android.gms.internal.ads.zzcaf;

import java.io.IOException;

public final class AdvertisingIdFetcher implements Runnable {
    public final Context context;
    public final zzcaf callback;

    public AdvertisingIdFetcher(zzbze service, Context context, zzcaf callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            // This call blocks, and it throws IllegalStateException when made on the main thread,
            // which is one of the caught types.
            AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);
            this.callback.zzc(advertisingIdInfo);
        } catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            Exception exc = e;
            // The callback is told of the failure before the log call, so zzd runs even if logging
            // fails.
            this.callback.zzd(exc);
            zzo.zzh("Exception while getting advertising Id info", exc);
        }
    }
}
