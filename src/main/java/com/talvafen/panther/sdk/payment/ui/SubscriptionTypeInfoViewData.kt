/*
 * Carries three nullable display strings for a subscription type: its price, trial period and type
 * name.
 */
package com.talvafen.panther.sdk.payment.ui

public data class SubscriptionTypeInfoViewData(val price: String?, val trialPeriod: String?, val subscriptionType: String?) {
    override fun toString(): String {
        return "SubscriptionTypeInfoViewData(price=" + price + ", trialPeriod=" + trialPeriod + ", subscriptionType=" + subscriptionType + ")"
    }
}
