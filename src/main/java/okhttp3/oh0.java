/*
 * Kotlin one-argument function that casts its argument to PurchasesError and returns whatever
 * PaymentViewModel.ignoreError gives back for it.
 */
package okhttp3;

import com.talvafen.panther.sdk.payment.ui.PaymentViewModel;
import com.revenuecat.purchases.PurchasesError;

import kotlin.jvm.functions.Function1;

/**
 * Passes a RevenueCat {@link PurchasesError} to {@link PaymentViewModel#ignoreError}.
 */
public final class oh0 implements Function1 {

  public oh0() {}

  public oh0(int i) {}

  @Override
  public Object invoke(Object p0) {
    // An argument of any other type throws ClassCastException here.
    PurchasesError error = (PurchasesError) p0;
    return PaymentViewModel.ignoreError(error);
  }
}
