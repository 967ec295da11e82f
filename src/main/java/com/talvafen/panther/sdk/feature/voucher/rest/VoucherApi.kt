/*
 * Retrofit service whose endpoints all take a full URL from the caller, and only getVouchers adds
 * a query parameter, limit. Both POST calls send no body, and removeVoucher reads its response
 * body as Any, so its content is not typed.
 */
package com.talvafen.panther.sdk.feature.voucher.rest

import com.talvafen.panther.sdk.feature.voucher.entities.VoucherActivateResponse
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherModel
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** The user's vouchers (`{appGroup}/voucher/...`). */
interface VoucherApi {
    @GET
    fun getPromotionVouchers(@Url url: String): Call<VoucherResponse>

    @GET
    fun getVouchers(@Url url: String, @Query("limit") limit: Int): Call<VoucherResponse>

    @GET
    fun getVoucherDetail(@Url url: String): Call<VoucherModel>

    @POST
    fun activateVoucher(@Url url: String): Call<VoucherActivateResponse>

    @POST
    fun removeVoucher(@Url url: String): Call<Any>
}
