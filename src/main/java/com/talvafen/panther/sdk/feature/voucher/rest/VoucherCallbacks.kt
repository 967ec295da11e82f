/*
 * Adapts Retrofit's Callback to BALRestCallback. A successful response hands its body, which may
 * be null, to onSuccess. Any other response goes to onError with the repository's message, or with
 * the HTTP status message when no repository was given. A transport failure sends the throwable's
 * message, or an empty string. The subclasses only fix the type and whether a repository is
 * passed.
 */
package com.talvafen.panther.sdk.feature.voucher.rest

import com.talvafen.commons.rest.BALBaseRepository
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherActivateResponse
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherModel
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands a voucher call's result to the caller's callback; errors are read by the repository. */
open class VoucherRestCallback<T>(
    private val callback: BALRestCallback<T>,
    private val repository: BALBaseRepository? = null
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) callback.onSuccess(response.body())
        else callback.onError(repository?.handleError(response) ?: response.message())
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        callback.onError(t.message ?: "")
    }
}

/**
 * The two list callbacks pass no repository, so their errors carry only the HTTP status message.
 */
class GetPromotionVouchersCallback(callback: BALRestCallback<VoucherResponse>) :
    VoucherRestCallback<VoucherResponse>(callback)

class GetVouchersCallback(callback: BALRestCallback<VoucherResponse>) :
    VoucherRestCallback<VoucherResponse>(callback)

class GetVoucherDetailCallback(callback: BALRestCallback<VoucherModel>, repository: BALBaseRepository) :
    VoucherRestCallback<VoucherModel>(callback, repository)

class ActivateVoucherCallback(callback: BALRestCallback<VoucherActivateResponse>, repository: BALBaseRepository) :
    VoucherRestCallback<VoucherActivateResponse>(callback, repository)

class RemoveVoucherCallback(callback: BALRestCallback<Any>, repository: BALBaseRepository) :
    VoucherRestCallback<Any>(callback, repository)
