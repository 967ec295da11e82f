package com.obleno.core.playback2

import com.ad.core.adBaseManager.AdEvent

/**
 * Action to handle the resume event during ad playback.
 *
 * This class encapsulates the logic required to update the state of the current ad
 * to indicate that it has resumed playing, stop buffering and report tracking events.
 *
 * @property manager The [AdBreakManager] instance managing the ad playback.
 */
internal class ResumePlayingAction(

    private val manager: AdBreakManager
) {
    /**
     * Executes the action to resume ad playback.
     *
     * This method updates the state of the current ad to [AdEvent.Type.State.DidResumePlaying],
     * stops the buffering controller, reports any current ad tracking information,
     * and calls [AdBreakManager.checkNow].
     */
    suspend fun execute() {
        // Early return for no current ad, the same -1 guard the other actions use.
        if (manager.currentAdIndex == -1) {
            return
        }

        manager.adStateList[manager.currentAdIndex] = AdEvent.Type.State.DidResumePlaying
        // Buffering is stopped before trackings are reported, and checkNow runs last so it sees
        // the resumed state.
        manager.bufferingController?.stopBuffering()
        manager.reportCurrentAdTrackings()
        manager.checkNow()
    }
}
