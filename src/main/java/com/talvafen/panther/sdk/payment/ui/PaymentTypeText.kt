/*
 * A null app name falls back to the commons string resource. UNKNOWN gives an empty string, which
 * callers treat as no name at all.
 */
package com.talvafen.panther.sdk.payment.ui

import android.content.Context
import com.talvafen.commons.R

/** The name of a subscription period: the app's own name for it when it has one, else the default text. */
fun mapPaymentTypeToString(
    context: Context,
    type: PaymentType,
    monthlySubscriptionName: String?,
    yearlySubscriptionName: String?
): String = when (type) {
    PaymentType.MONTHLY -> monthlySubscriptionName ?: context.getString(R.string.subscription_monthly)
    PaymentType.ANNUAL -> yearlySubscriptionName ?: context.getString(R.string.subscription_yearly)
    PaymentType.UNKNOWN -> ""
}
