/*
 * Holds the display state of a subscription: a nullable active flag that defaults to false,
 * nullable subscription and next-billing date strings, and non-null unsubscribe and trial flags.
 */
package com.talvafen.panther.sdk.payment.ui

public data class SubscriptionDetailsViewData(
    val isActive: Boolean? = false,
    val subscriptionDate: String?,
    val nextBillingDate: String?,
    val unsubscribeDetected: Boolean,
    val isTrial: Boolean
) {
    override fun toString(): String {
        return "SubscriptionDetailsViewData(isActive=" + isActive + ", subscriptionDate=" + subscriptionDate + ", nextBillingDate=" + nextBillingDate + ", unsubscribeDetected=" + unsubscribeDetected + ", isTrial=" + isTrial + ")"
    }
}
