package com.talvafen.panther.sdk.ui.playerView

/**
 * Posted on the EventBus while a podcast episode plays, with its position and duration in ms.
 */
data class PodcastDurationEvent(
    val currentPodcastId: Int,
    val currentPosition: Long,
    val duration: Long
)
