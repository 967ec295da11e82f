/*
 * Holds the payment setup that the subscription screens read: whether payment is allowed, the
 * monthly and yearly SubscriptionModel entries with optional display names, and a key string, all
 * nullable.
 */
package com.talvafen.panther.sdk.payment.entities

public data class BALPaymentModel(
    val isPaymentAllowed: Boolean?,
    val monthlySubscriptionModel: SubscriptionModel?,
    val yearlySubscriptionModel: SubscriptionModel?,
    val googleApiKey: String?,
    val monthlySubscriptionName: String? = null,
    val yearlySubscriptionName: String? = null
) {

    /**
     * Concatenates every field, so null fields print as "null" and the key string appears in the
     * output.
     */
    override fun toString(): String {
        return "BALPaymentModel(isPaymentAllowed=" + isPaymentAllowed + ", monthlySubscriptionModel=" + monthlySubscriptionModel + ", yearlySubscriptionModel=" + yearlySubscriptionModel + ", googleApiKey=" + googleApiKey + ", monthlySubscriptionName=" + monthlySubscriptionName + ", yearlySubscriptionName=" + yearlySubscriptionName + ")"
    }
}
