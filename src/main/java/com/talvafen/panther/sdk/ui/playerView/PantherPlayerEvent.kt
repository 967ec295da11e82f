package com.talvafen.panther.sdk.ui.playerView

/**
 * Event telling whether the player has been created
 */
data class PantherPlayerEvent(
    val created: Boolean
)
