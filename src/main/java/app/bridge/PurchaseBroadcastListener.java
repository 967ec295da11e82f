/*
 * Declares the callbacks for billing broadcast updates. When the interface is initialized,
 * registerActions runs and passes three Play Store billing action strings to zzcr.zzc, each
 * followed by its matching zzkn constant.
 */
package app.bridge;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.play_billing.zzcr;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkd;
import com.google.android.gms.internal.play_billing.zzkl;
import com.google.android.gms.internal.play_billing.zzkn;
import com.google.android.gms.internal.play_billing.zzlq;
import com.google.android.gms.internal.play_billing.zzlu;

public interface PurchaseBroadcastListener {

  /**
   * The value comes from a method call, so it is not a compile-time constant. Reading it therefore
   * initializes the interface, which also runs registerActions.
   */
  int DEFAULT_CODE = defaultCode();

  static int defaultCode() {
    return 0;
  }

  /* Registers the billing broadcast actions once, when the interface is initialized. */
  boolean actionsRegistered = registerActions();

  static boolean registerActions() {
    zzcr.zzc(
        "com.android.vending.billing.PURCHASES_UPDATED",
        zzkn.PURCHASES_UPDATED_ACTION,
        "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED",
        zzkn.LOCAL_PURCHASES_UPDATED_ACTION,
        "com.android.vending.billing.ALTERNATIVE_BILLING",
        zzkn.ALTERNATIVE_BILLING_ACTION
    );
    // Always returns true, so actionsRegistered only records that zzcr.zzc returned without
    // throwing.
    return true;
  }

  void onPurchaseUpdate(zzkl purchasesUpdateParams);

  void onLocalPurchaseUpdate(zzlq localPurchasesUpdateParams);

  void onPurchaseResult(@Nullable zzjz result, int code);

  void onStatusChange(@Nullable zzkd serviceProviderParams);

  void onAccountChange(@Nullable zzlu externalAccountInfoParams);

  void onPurchaseError(zzjz result);

  void onBillingResponse(@Nullable zzkd billingResult, int code);

}
