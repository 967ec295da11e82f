package com.talvafen.panther.sdk.feature.player.livestream.entities

import com.google.gson.annotations.SerializedName

/** One page of an audio group's channels (`audio-group-content/{id}/`); next/previous are page URLs. */
data class PartOfAudioGroupResponse(
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("next")
    val next: String? = null,
    @SerializedName("previous")
    val previous: String? = null,
    @SerializedName("results")
    val results: ArrayList<Results> = arrayListOf()
)

/** A channel of an audio group: its name and the live-stream playlist (audio content) it plays. */
data class Results(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("audio_content")
    val audioContent: Int? = null
)
