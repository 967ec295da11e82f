package com.obleno.core.manager2

import com.ad.core.adBaseManager.AdEvent

class ResumeAction(private val player: AdManagerImpl) {

    operator fun invoke() {
        if (player.listeningToAdPlayer && player.currentAdIndex != -1) {
            player.adStates[player.currentAdIndex] = AdEvent.Type.State.DidResumePlaying
            player.bufferingController?.stopBuffering()
            player.reportCurrentAdTrackings()
            player.logResume(player.ads.getOrNull(player.currentAdIndex))
            // checkNow runs last, after buffering stops and trackings are reported for the resumed
            // state.
            player.checkNow()
        }
    }
}
