package com.talvafen.panther.sdk.feature.mixer.model

import com.google.gson.annotations.SerializedName

/** A playlist as a mix request names it. */
data class CreateMixItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: String
)
