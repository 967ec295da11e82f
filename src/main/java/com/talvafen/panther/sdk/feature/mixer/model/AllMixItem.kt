package com.talvafen.panther.sdk.feature.mixer.model

import com.google.gson.annotations.SerializedName

/** The page of the user's mixes. */
data class AllMixItem(
    @SerializedName("count")
    val count: Int,
    @SerializedName("next")
    val next: String?,
    @SerializedName("previous")
    val previous: String?,
    @SerializedName("results")
    val results: List<MixItem>
)
