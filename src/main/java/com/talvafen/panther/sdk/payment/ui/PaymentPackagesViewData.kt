/*
 * Carries one payment package's display strings (price, duration, PaymentType) and a trial
 * duration that defaults to empty when none is given.
 */
package com.talvafen.panther.sdk.payment.ui

public data class PaymentPackagesViewData(
    val priceValue: String,
    val durationValue: String,
    val type: PaymentType,
    val trialDuration: String = ""
) {
    override fun toString(): String {
        return "PaymentPackagesViewData(priceValue=" + priceValue + ", durationValue=" + durationValue + ", type=" + type + ", trialDuration=" + trialDuration + ")"
    }
}
