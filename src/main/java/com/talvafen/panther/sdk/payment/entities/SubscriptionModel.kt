/*
 * Pairs a subscription id with its base plan, both required non-null strings.
 */
package com.talvafen.panther.sdk.payment.entities

public data class SubscriptionModel(val id: String, val basePlan: String) {

    override fun toString(): String {
        return "SubscriptionModel(id=" + id + ", basePlan=" + basePlan + ")"
    }
}
