/*
 * Gives the host a single callback for when the user clicks the mini player.
 */
package com.talvafen.panther.sdk.feature.player.miniplayer

/** Told by the mini player when its view is clicked. */
interface MiniPlayerManagerListener {
    fun onMiniPlayerViewClicked()
}
