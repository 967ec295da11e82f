package com.obleno.core.manager2

import com.ad.core.adBaseManager.AdEvent

internal class ResumeAction(private val player: AdManagerImpl) : () -> Unit {

    override operator fun invoke() {
        if (player.isListeningToAdPlayer && player.currentAdIndex != -1) {
            player.adStateList[player.currentAdIndex] = AdEvent.Type.State.DidResumePlaying
            player.continuousPlay?.stopBuffering()
            player.reportCurrentAdTrackings()
            player.logResume(player.adsList.getOrNull(player.currentAdIndex))
            // checkNow runs last, after buffering stops and trackings are reported for the resumed
            // state.
            player.checkNow()
        }
    }
}
