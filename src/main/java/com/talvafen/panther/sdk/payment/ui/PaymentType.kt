/*
 * UNKNOWN has no name, so the options list falls back to the duration text.
 */
package com.talvafen.panther.sdk.payment.ui

/** The period of a subscription package. */
enum class PaymentType {
    MONTHLY,
    ANNUAL,
    UNKNOWN,
}
