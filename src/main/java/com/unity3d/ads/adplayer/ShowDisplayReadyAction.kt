/*
 * Posts a DisplayReady message for a SCAR show to the displayMessages flow reached through the
 * AndroidFullscreenWebViewAdPlayer class, so other players also receive it.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.model.ScarEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ShowDisplayReadyAction(
    private val player: AndroidFullscreenWebViewAdPlayer,
    private val showOptions: ShowOptions,
) {
    // Announces that the display is ready for this player's opportunity
    suspend operator fun invoke(collector: FlowCollector<ScarEvent>) {
        // Receivers tell players apart by opportunity id; showOptions must be AndroidShowOptions
        // or the cast throws.
        AndroidFullscreenWebViewAdPlayer.displayMessages.emit(
            DisplayMessage.DisplayReady(
                player.opportunityId,
                (showOptions as AndroidShowOptions).unityAdsShowOptions,
            ),
        )
    }
}
