/*
 * A fun interface, so a lambda can serve as the listener. PaymentOptionsAdapter always passes its
 * row's item.
 */
package com.talvafen.panther.sdk.payment.ui

/** Hears which subscription package the user picked on the payment screen. */
fun interface OnPaymentOptionSelectionListener {
    fun onPaymentOptionSelected(selectedItem: PaymentPackagesViewData?)
}
