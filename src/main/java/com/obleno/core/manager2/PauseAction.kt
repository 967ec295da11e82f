package com.obleno.core.manager2

import com.ad.core.adBaseManager.AdEvent

class PauseAction(private val player: AdManagerImpl) {
    operator fun invoke() {
        if (player.listeningToAdPlayer && player.currentAdIndex != -1) {
            player.adStates[player.currentAdIndex] = AdEvent.Type.State.DidPausePlaying
            // checkNow runs on both sides of startBuffering, after the paused state is recorded.
            player.checkNow()
            player.bufferingController?.startBuffering()
            player.checkNow()
            player.reportCurrentAdTrackings()
            player.logPause(player.ads.getOrNull(player.currentAdIndex))
        }
    }
}
