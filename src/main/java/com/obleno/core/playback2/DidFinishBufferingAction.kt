package com.obleno.core.playback2

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdDataForModules

/**
 * Action to handle the event when ad playback has finished buffering.
 *
 * This class encapsulates the logic required to update the state of the current ad
 * when buffering is complete.
 *
 * @property manager The [AdBreakManager] instance managing the ad playback.
 */
internal class DidFinishBufferingAction(

    private val manager: AdBreakManager
) {
    /**
     * Executes the action for the event when ad playback has finished buffering.
     *
     * This method updates the state of the current ad to [AdEvent.Type.State.DidFinishBuffering],
     * stops the buffering controller from further buffering, notifies the event listeners about
     * the completion of buffering, and then calls [AdBreakManager.checkNow].
     */
    suspend fun execute() {
        if (manager.currentAdIndex != -1) {
            // Stopping buffering before notifying means listeners see the finished state after
            // buffering has already stopped.
            manager.adStateList[manager.currentAdIndex] = AdEvent.Type.State.DidFinishBuffering
            manager.bufferingController?.stopBuffering()
            manager.notifyEvent(
                AdEventNotification(
                    manager.adStateList[manager.currentAdIndex] as AdEvent.Type,
                    manager.adsList[manager.currentAdIndex] as AdDataForModules
                )
            )
            // Unlike WillStartBufferingAction, checkNow runs after listeners are notified, so it
            // sees any changes they make.
            manager.checkNow()
        }
    }
}
