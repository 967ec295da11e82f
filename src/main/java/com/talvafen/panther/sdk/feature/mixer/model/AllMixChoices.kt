package com.talvafen.panther.sdk.feature.mixer.model

import com.google.gson.annotations.SerializedName

/** One page of the playlists that can go into a mix; next and previous are full page URLs. */
data class AllMixChoices(
    @SerializedName("count")
    val count: Int,
    @SerializedName("next")
    val next: String?,
    @SerializedName("previous")
    val previous: String?,
    @SerializedName("results")
    val results: List<PlaylistMixItem>
)
