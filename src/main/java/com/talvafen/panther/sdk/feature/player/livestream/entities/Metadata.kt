/*
 * Gson-mapped parcelable livestream metadata holding an optional track list, a UTC timestamp kept
 * as raw text, and a type; every field defaults to null.
 */
package com.talvafen.panther.sdk.feature.player.livestream.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Metadata(
    @SerializedName("music")
    val music: List<LiveStreamTrackItem>? = null,

    @SerializedName("timestamp_utc")
    val timestampUtc: String? = null,

    @SerializedName("type")
    val type: String? = null
) : Parcelable
