/*
 * Collects the player's status flow, skipping consecutive statuses the comparator treats as equal,
 * and passes each remaining status to a collector.
 */
package com.obleno.core.util

import com.ad.core.ProxyPlayer
import kotlinx.coroutines.flow.distinctUntilChanged

internal class PlayerStatusCollector(private val player: ProxyPlayer) {

    suspend fun collectStatus() {
        player.mediaPlayerState.playerStatusFlow
            .distinctUntilChanged(StatusChangeComparator)
            .collect(StatusFlowCollector(player))
    }
}
