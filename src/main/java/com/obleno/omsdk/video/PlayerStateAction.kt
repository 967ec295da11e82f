/*
 * Holds one OMSDK player state and hands it to the video tracker's processPlayerState when
 * executed.
 */
package com.obleno.omsdk.video

import com.iab.omid.library.adswizz.adsession.media.PlayerState

@Suppress("ktlint:standard:property-naming")
internal class PlayerStateAction(
    private val tracker: VideoTracker,
    private val playerState: PlayerState,
) {
    fun execute() {
        tracker.processPlayerState(playerState)
    }
}
