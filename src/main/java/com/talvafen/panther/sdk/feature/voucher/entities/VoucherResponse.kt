/*
 * Gson fills this page of voucher results from JSON keys of the same names, and a key missing from
 * the response leaves its field null.
 */
package com.talvafen.panther.sdk.feature.voucher.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VoucherResponse(
    @SerializedName("next")
    val next: String? = null,
    @SerializedName("previous")
    val previous: String? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("results")
    val results: List<VoucherModel>? = null,
) : Serializable
