package com.obleno.core.manager2

import com.ad.core.adBaseManager.AdEvent

internal class PauseAction(private val player: AdManagerImpl) : () -> Unit {
    override operator fun invoke() {
        if (player.isListeningToAdPlayer && player.currentAdIndex != -1) {
            player.adStateList[player.currentAdIndex] = AdEvent.Type.State.DidPausePlaying
            // checkNow runs on both sides of startBuffering, after the paused state is recorded.
            player.checkNow()
            player.continuousPlay?.startBuffering()
            player.checkNow()
            player.reportCurrentAdTrackings()
            player.logPause(player.adsList.getOrNull(player.currentAdIndex))
        }
    }
}
