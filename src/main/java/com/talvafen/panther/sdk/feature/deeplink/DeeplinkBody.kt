package com.talvafen.panther.sdk.feature.deeplink

import com.google.gson.annotations.SerializedName

/** The request body of a new share link: the metadata that the link resolves back to. */
data class DeeplinkBody(
    @SerializedName("data")
    val data: DeeplinkData
)
