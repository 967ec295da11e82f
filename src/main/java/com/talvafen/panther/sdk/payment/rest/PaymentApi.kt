/*
 * A POST with no body to the full URL given at call time, with the answer read as UserTypeAndroid.
 */
package com.talvafen.panther.sdk.payment.rest

import com.talvafen.panther.sdk.payment.entities.UserTypeAndroid
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Url

interface PaymentApi {
    @POST
    fun notifyBackendPaymentSubscriptionPass(@Url url: String): Call<UserTypeAndroid>
}
