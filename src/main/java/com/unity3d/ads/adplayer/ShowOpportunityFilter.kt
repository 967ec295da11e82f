package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/*
Passes on only the display messages addressed to this player's opportunity
 */
class ShowOpportunityFilter(
    private val upstream: Flow<DisplayMessage>,
    private val player: AndroidFullscreenWebViewAdPlayer,
) : Flow<DisplayMessage> {
    /**
     * Each collection subscribes to upstream anew, so every collector gets its own filter over the
     * same player's opportunity.
     */
    override suspend fun collect(collector: FlowCollector<DisplayMessage>) {
        upstream.collect(
            ShowOpportunityFilterCollector(collector, player),
        )
    }
}
