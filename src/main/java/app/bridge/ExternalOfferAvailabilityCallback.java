/*
 * Binder callback that turns the bundle from an external-offer availability query into a
 * BillingResult and forwards it to the listener. A null bundle yields the shared empty-bundle
 * result. Otherwise the bundle is read for a response code and a debug message under the
 * BillingClient tag. When the bundle is null, and also for any non-zero code, the failure is first
 * reported to the event logger with the stored request code. The listener is called exactly once
 * on each path.
 */
package app.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingResults;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.zzbl;
import com.android.billingclient.api.zzcg;
import com.google.android.gms.internal.play_billing.zzaj;
import com.google.android.gms.internal.play_billing.zze;

public final class ExternalOfferAvailabilityCallback extends zzaj {

    public final PurchaseBroadcastListener eventLogger;
    public final int requestCode;
    public final ExternalOfferAvailabilityListener listener;

    public ExternalOfferAvailabilityCallback(
            ExternalOfferAvailabilityListener listener,
            PurchaseBroadcastListener eventLogger,
            int requestCode,
            zzbl zzbl
    ) {
        this.listener = listener;
        this.eventLogger = eventLogger;
        this.requestCode = requestCode;
    }

    @Override
    public final void zza(Bundle bundle) throws RemoteException {
        if (bundle == null) {
            BillingResult emptyBundleResult = BillingResults.emptyBundleResult;
            this.eventLogger.onPurchaseResult(
                    zzcg.zzb(
                            92,
                            23,
                            emptyBundleResult
                    ),
                    this.requestCode
            );
            this.listener.onExternalOfferAvailabilityResponse(emptyBundleResult);
            // Returning here keeps the null bundle from being read below.
            return;
        }
        int responseCode = zze.zzb(bundle, "BillingClient");
        String debugMessage = zze.zzh(bundle, "BillingClient");
        BillingResult billingResult = BillingResults.create(
                responseCode,
                debugMessage
        );
        // Only code 0 counts as success and goes unlogged; the listener receives the result
        // whether or not the code is 0.
        if (responseCode != 0) {
            zze.zzl(
                    "BillingClient",
                    "isExternalOfferAvailableAsync() failed. Response code: " + responseCode
            );
            this.eventLogger.onPurchaseResult(
                    zzcg.zzb(
                            23,
                            23,
                            billingResult
                    ),
                    this.requestCode
            );
        }
        this.listener.onExternalOfferAvailabilityResponse(billingResult);
    }
}
