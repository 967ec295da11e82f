package com.talvafen.panther.sdk.feature.player.livestream.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The current track of a live stream (`current-live-stream-track/`, also pushed by the metadata socket). */
@Parcelize
data class LiveStreamTrackResponse(
    @SerializedName("data")
    val data: List<LiveStreamTrackData>? = null
) : Parcelable

/** One recognition result: its status and the music it found. */
@Parcelize
data class LiveStreamTrackData(
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("metadata")
    val metadata: Metadata? = null
) : Parcelable
