/*
 * Maps a voucher activation reply through Gson: the duration, the code and the code image; each
 * field stays null when its JSON key is absent.
 */
package com.talvafen.panther.sdk.feature.voucher.entities

import com.google.gson.annotations.SerializedName

data class VoucherActivateResponse(
    @SerializedName("activation_duration")
    val activationDuration: Int? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("code_image_type")
    val codeImageType: String? = null,
    @SerializedName("code_image_url")
    val codeImageUrl: String? = null
)
