package com.obleno.core.playback2

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdDataForModules

/**
 * Action to handle the event when ad playback is about to start buffering.
 *
 * This class encapsulates the logic required to update the state of the current ad
 * when buffering is about to commence and to trigger the start of the buffering process.
 *
 * @property manager The [AdBreakManager] instance managing the ad playback.
 */
class WillStartBufferingAction (

    private val manager : AdBreakManager,

    ) {

    /**
     * Executes the action for the event when ad playback is about to start buffering.
     *
     * This method updates the state of the current ad to [AdEvent.Type.State.WillStartBuffering],
     * calls [AdBreakManager.checkNow], notifies the event listeners about the upcoming
     * buffering, and starts the buffering process.
     */

    suspend fun execute() {
        // An index of -1 means there is no current ad, so every step here is skipped and nothing
        // is notified or buffered.
        if (manager.currentAdIndex != -1) {
            // The state is written before notifying so the notification below reads this new state
            // back from the list.
            manager.adStateList[manager.currentAdIndex] = AdEvent.Type.State.WillStartBuffering
            manager.checkNow()
            manager.notifyEvent(
                AdEventNotification(
                    manager.adStateList[manager.currentAdIndex] as AdEvent.Type,
                    manager.adsList[manager.currentAdIndex] as AdDataForModules
                )
            )
            // The safe call means a missing buffering controller leaves buffering unstarted
            // without failing the action.
            manager.bufferingController?.startBuffering()
        }
    }
}
