/*
 * Wraps the voucher REST calls behind one shared repository. Each launch method builds a URL under
 * BALEndPoints.appGroup and calls the matching VoucherApi method. It enqueues that call with a
 * callback object that reports to the caller's BALRestCallback, so every method returns at once
 * and the result arrives later. The detail, activate and remove callbacks also get this
 * repository.
 */
package com.talvafen.panther.sdk.feature.voucher.rest

import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.rest.BALBaseRepository
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherActivateResponse
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherModel
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherResponse

internal class VoucherRepository : BALBaseRepository() {

    /**
     * The Retrofit instance is picked once, when the single repository is created, from whether
     * payment is allowed at that moment. A null paymentAllowed counts as not allowed, and later
     * changes to it do not rebuild the api.
     */
    private val api = BALNetworkModule.getRetrofitInstance(
        BALPlayer.paymentAllowed?.isPaymentAllowed == true
    )
        .create(VoucherApi::class.java)

    fun launchGetPromotionVouchers(
        callback: BALRestCallback<VoucherResponse>,
    ) {
        val url = "${BALEndPoints.appGroup}/voucher/promotion"
        api.getPromotionVouchers(url).enqueue(
            GetPromotionVouchersCallback(callback = callback)
        )
    }

    fun launchGetVouchers(
        callback: BALRestCallback<VoucherResponse>,
    ) {
        val url = "${BALEndPoints.appGroup}/voucher/"
        // Asks for at most 100 vouchers in this one request. The response's next value is not
        // followed here, so any further vouchers are not fetched by this method.
        api.getVouchers(
            url = url,
            limit = 100
        ).enqueue(
            GetVouchersCallback(callback = callback)
        )
    }

    fun launchGetVoucherDetail(
        voucherId: String,
        callback: BALRestCallback<VoucherModel>,
    ) {
        // The id goes into the path as given, so an id of abc gives appGroup/voucher/abc/ with the
        // trailing slash kept.
        val url = "${BALEndPoints.appGroup}/voucher/$voucherId/"
        api.getVoucherDetail(url = url).enqueue(
            GetVoucherDetailCallback(callback = callback, repository = this)
        )
    }

    fun launchActivateVoucher(
        voucherId: String,
        callback: BALRestCallback<VoucherActivateResponse>,
    ) {
        val url = "${BALEndPoints.appGroup}/voucher/$voucherId/activate/"
        api.activateVoucher(
            url = url
        ).enqueue(
            ActivateVoucherCallback(callback = callback, repository = this)
        )
    }

    fun launchRemoveVoucher(
        voucherId: String,
        callback: BALRestCallback<Any>,
    ) {
        val url = "${BALEndPoints.appGroup}/voucher/$voucherId/remove/"
        api.removeVoucher(
            url = url
        ).enqueue(
            RemoveVoucherCallback(callback = callback, repository = this)
        )
    }


    companion object {
        /**
         * The lazy delegate reads InstanceHolder on first access, and the object's initializer
         * creates the one VoucherRepository that all callers share.
         */
        val instance by lazy {
            InstanceHolder.repository
        }
    }

    @Suppress("SpellCheckingInspection")
    object InstanceHolder {
        val repository = VoucherRepository()
    }
}
