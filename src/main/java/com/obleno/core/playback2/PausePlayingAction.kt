package com.obleno.core.playback2

import com.ad.core.adBaseManager.AdEvent

/**
 * Action to handle the pause event during ad playback.
 *
 * This class encapsulates the logic required to update the state of the current ad
 * to indicate that it has paused playing, and to initiate the buffering process.
 *
 * @property manager The [AdBreakManager] instance managing the ad playback.
 */
class PausePlayingAction(

    private val manager: AdBreakManager
) {
    /**
     * Executes the action to pause ad playback.
     *
     * This method updates the state of the current ad to [AdEvent.Type.State.DidPausePlaying],
     * calls [AdBreakManager.checkNow], starts the buffering process through the buffering
     * controller, calls [AdBreakManager.checkNow] again, and reports tracking information
     * for the current ad.
     */
    suspend fun execute(){
        // With index -1 the state list is untouched and no trackings are reported.
        if (manager.currentAdIndex != -1) {
            manager.adStateList[manager.currentAdIndex] = AdEvent.Type.State.DidPausePlaying
            // checkNow runs both before and after buffering starts, so each pass sees the state at
            // that point.
            manager.checkNow()
            manager.bufferingController?.startBuffering()
            manager.checkNow()
            // Trackings are reported last, after the paused state and buffering are in place.
            manager.reportCurrentAdTrackings() }
    }
}
