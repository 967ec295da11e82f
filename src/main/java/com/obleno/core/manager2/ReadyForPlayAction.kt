package com.obleno.core.manager2

import com.ad.core.adBaseManager.AdEvent
import com.obleno.core.manager.AdEventNotification

internal class ReadyForPlayAction(private val player: AdManagerImpl, private val index: Int?) : () -> Unit {
    override operator fun invoke() {
        if (player.isListeningToAdPlayer) {
            // Read before the write below, which can replace the current ad's PreparingForPlay
            // state.
            val isCurrent = if (player.currentAdIndex != -1) player.adStateList[player.currentAdIndex] == AdEvent.Type.State.PreparingForPlay else false
            val index = index ?: player.currentAdIndex
            // Out-of-range indexes and ads in PlaybackError keep their state and send no
            // notification.
            if (index >= 0 && index < player.adsList.size && player.adStateList.get(index) != AdEvent.Type.State.PlaybackError) {
                player.adStateList[index] = AdEvent.Type.State.ReadyForPlay
                player.notifyEvent(AdEventNotification(player.adStateList[index], player.adsList[index]))
            }
            // Only the current ad leaving PreparingForPlay stops buffering and reports Loaded.
            if (player.currentAdIndex != -1 && player.currentAdIndex == index && isCurrent) {
                player.continuousPlay?.stopBuffering()
                player.quartileTracker.newPositionReached(AdEvent.Type.Position.Loaded)?.let {
                    player.reportPositions(it)
                }
            }
        }
    }
}
