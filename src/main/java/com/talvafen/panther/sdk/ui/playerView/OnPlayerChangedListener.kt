/*
 * Defines a single callback for a change of playback output, passed as a plain string.
 */
package com.talvafen.panther.sdk.ui.playerView

/**
 * Told by [PantherPlayerService] which output the player now uses ("phone", "bluetooth", "cast").
 */
interface OnPlayerChangedListener {
    fun onPlayerChanged(player: String)
}
