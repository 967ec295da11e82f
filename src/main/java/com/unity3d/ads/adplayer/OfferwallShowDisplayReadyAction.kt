/*
 * Offerwall variant that posts a DisplayReady message, tagged with the player's opportunity id and
 * Unity Ads show options, to the displayMessages flow on AndroidFullscreenWebViewAdPlayer.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.model.OfferwallShowEvent
import kotlinx.coroutines.flow.FlowCollector

internal class OfferwallShowDisplayReadyAction(
    private val player: AndroidFullscreenWebViewAdPlayer,
    private val showOptions: ShowOptions,
) {
    // Announces that the display is ready for this player's opportunity
    suspend operator fun invoke(collector: FlowCollector<OfferwallShowEvent>) {
        // The cast throws unless showOptions is an AndroidShowOptions.
        AndroidFullscreenWebViewAdPlayer.displayMessages.emit(
            DisplayMessage.DisplayReady(
                player.opportunityId,
                (showOptions as AndroidShowOptions).unityAdsShowOptions,
            ),
        )
    }
}
