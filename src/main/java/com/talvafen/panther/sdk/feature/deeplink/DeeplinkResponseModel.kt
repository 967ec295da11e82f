/*
 * Models the backend deeplink reply; id and shareLink default to empty strings, and deeplinkData
 * defaults to null.
 */
package com.talvafen.panther.sdk.feature.deeplink

import com.google.gson.annotations.SerializedName

data class DeeplinkResponseModel(
    @SerializedName("data")
    val deeplinkData: DeeplinkData? = null,

    @SerializedName("id")
    val id: String? = "",

    @SerializedName("share_link")
    val shareLink: String? = ""
)
