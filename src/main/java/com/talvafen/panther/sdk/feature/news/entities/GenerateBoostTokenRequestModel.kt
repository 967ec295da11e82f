/*
 * Request body serialized as ads_completed, which defaults to true.
 */
package com.talvafen.panther.sdk.feature.news.entities

import com.google.gson.annotations.SerializedName

data class GenerateBoostTokenRequestModel(
    @SerializedName("ads_completed")
    val adsCompleted: Boolean = true,
)
