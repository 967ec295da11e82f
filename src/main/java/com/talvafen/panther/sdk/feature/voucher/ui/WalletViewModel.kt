/*
 * Wraps each voucher call to VoucherRepository in a fresh LiveData that the repository's callback
 * fills. Nothing is cached: every launch starts its own request and returns its own LiveData.
 * Values are posted, so the callback may come from any thread.
 */
package com.talvafen.panther.sdk.feature.voucher.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherActivateResponse
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherModel
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherResponse
import com.talvafen.panther.sdk.feature.voucher.rest.VoucherRepository

/**
 * The wallet's calls; each answers once on the LiveData it returns, with null when the call failed
 * (for a removal: whether the voucher is gone).
 */
class WalletViewModel : ViewModel() {

    /**
     * This is a getter, so VoucherRepository.instance is read on every call rather than kept.
     */
    private val repository get() = VoucherRepository.instance

    fun launchGetVouchers(): LiveData<VoucherResponse?> =
        MutableLiveData<VoucherResponse?>().also { repository.launchGetVouchers(answer(it)) }

    fun launchGetVoucherDetail(voucherId: String): LiveData<VoucherModel?> =
        MutableLiveData<VoucherModel?>().also { repository.launchGetVoucherDetail(voucherId, answer(it)) }

    fun launchActivateVoucher(voucherId: String): LiveData<VoucherActivateResponse?> =
        MutableLiveData<VoucherActivateResponse?>().also { repository.launchActivateVoucher(voucherId, answer(it)) }

    fun launchRemoveVoucher(voucherId: String): LiveData<Boolean?> =
        MutableLiveData<Boolean?>().also { data ->
            repository.launchRemoveVoucher(voucherId, object : BALRestCallback<Any> {
                // The success model is ignored; only success or error matters.
                override fun onSuccess(model: Any?) = data.postValue(true)
                override fun onError(errorMsg: String) = data.postValue(false)
            })
        }

    /**
     * The error message is dropped. A success whose model is null also posts null, so observers
     * cannot tell it apart from a failure.
     */
    private fun <T> answer(data: MutableLiveData<T?>) = object : BALRestCallback<T> {
        override fun onSuccess(model: T?) = data.postValue(model)
        override fun onError(errorMsg: String) = data.postValue(null)
    }
}
