/*
 * Creates the PaymentApi from the shared Retrofit instance when constructed. It returns the Call
 * without running it, so the caller chooses whether to execute or enqueue it and handles the
 * answer.
 */
package com.talvafen.panther.sdk.payment.rest

import com.talvafen.commons.rest.BALBaseRepository
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.panther.sdk.payment.entities.UserTypeAndroid
import retrofit2.Call

/** Tells the backend that the user's subscription changed; it answers the user type it now holds. */
class PaymentRepository : BALBaseRepository() {
    private val api: PaymentApi = BALNetworkModule.getRetrofitInstance(true).create(PaymentApi::class.java)

    fun notifyBackendPaymentSubscriptionPass(url: String): Call<UserTypeAndroid> =
        api.notifyBackendPaymentSubscriptionPass(url)
}
