/*
 * Message that Gson reads from a socket, naming an app and a livestream, with track data nested in
 * a LiveStreamTrackResponse.
 */
package com.talvafen.panther.sdk.feature.livestream.metadata.model

import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackResponse
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must null-check each one.
 */
data class LivestreamSocketResponse(
    @SerializedName("name")
    val name: String?,
    @SerializedName("app_id")
    val appId: String?,
    @SerializedName("livestream_id")
    val livestreamId: String?,
    @SerializedName("data")
    val data: LiveStreamTrackResponse?
)
