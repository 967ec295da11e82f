package com.talvafen.panther.sdk.feature.player.livestream

import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackResponse

/** Posted on EventBus when the track playing on a live-stream album changes. */
data class LiveStreamTrackEvent(
    val albumId: Int,
    val liveTrackResponse: LiveStreamTrackResponse
)
