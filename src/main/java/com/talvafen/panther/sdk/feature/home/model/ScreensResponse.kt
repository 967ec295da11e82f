/*
 * One page of the screens reply as Gson parses it: the total count, nullable next and previous
 * page links, and the JSON results list exposed as screens.
 */
package com.talvafen.panther.sdk.feature.home.model

import com.google.gson.annotations.SerializedName

data class ScreensResponse(
        @field:SerializedName("count") val count: Int,
        @field:SerializedName("next") val next: String?,
        @field:SerializedName("previous") val previous: String?,
        @field:SerializedName("results") val screens: List<Screen>
)
