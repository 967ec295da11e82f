/*
 * Forwards only DisplayMessages whose opportunity id matches the player's, letting several players
 * share one message flow.
 */
package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.FlowCollector

class ShowOpportunityFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val player: AndroidFullscreenWebViewAdPlayer,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any non-DisplayMessage value makes this cast throw.
        if ((value as DisplayMessage).opportunityId == player.opportunityId) {
            collector.emit(value)
        }
    }
}
