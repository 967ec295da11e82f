package com.talvafen.panther.sdk.feature.mixer.model

import com.google.gson.annotations.SerializedName

/** A new mix: its name and its playlists. */
data class CreateMixBody(
    @SerializedName("name")
    val name: String,
    @SerializedName("items")
    val mixes: List<CreateMixItem>
)
