package com.obleno.core.playback2

/**
 * Action to stop buffering for the current ad.
 *
 * This class encapsulates the logic required to halt the buffering process. It ensures
 * that the buffering process is only stopped if there is a current ad.
 *
 * @property manager The [AdBreakManager] instance managing the ad playback.
 */

class StopBufferingAction (

    private val manager: AdBreakManager
) {
    /**
     * Executes the action to stop buffering for the current ad.
     *
     * This method checks if there is a current ad, and if so,
     * it calls the buffering controller's stopBuffering method to halt buffering.
     */
    suspend fun execute(){
        // Same guard as StartBufferingAction, so stopping with no current ad or no controller is a
        // no-op.
        if (manager.currentAdIndex != -1) {
            manager.bufferingController?.stopBuffering()
        }
    }
}
