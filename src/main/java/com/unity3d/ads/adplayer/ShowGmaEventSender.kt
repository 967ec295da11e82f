package com.unity3d.ads.adplayer

import com.unity3d.scar.adapter.common.GMAEvent
import kotlinx.coroutines.flow.FlowCollector

/*
Forwards each GMA event to the web view ad player
 */
internal class ShowGmaEventSender(private val player: WebViewAdPlayer) : FlowCollector<GMAEvent> {
    override suspend fun emit(value: GMAEvent) {
        player.sendGmaEvent(value)
    }

    /**
     * Equality by player lets two senders for the same player be treated as the same collector.
     */
    override fun equals(other: Any?): Boolean =
        other is ShowGmaEventSender && other.player == player

    /**
     * Must stay consistent with equals, which compares only the player.
     */
    override fun hashCode(): Int = player.hashCode()
}
