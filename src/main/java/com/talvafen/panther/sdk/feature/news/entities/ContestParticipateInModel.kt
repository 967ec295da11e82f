package com.talvafen.panther.sdk.feature.news.entities

import com.google.gson.annotations.SerializedName

/** Body of `contest/participate/`; boost_token is sent only for a boosted entry. */
data class ContestParticipateInModel(
    @SerializedName("participate") val participate: Boolean,
    @SerializedName("boost_token") val boostToken: String? = null,
)
