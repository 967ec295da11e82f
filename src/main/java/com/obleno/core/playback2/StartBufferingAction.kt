package com.obleno.core.playback2

/**
 * Action to start buffering for the current ad.
 *
 * This class encapsulates the logic required to initiate buffering. It ensures
 * that the buffering process is only started if there is a current ad.
 *
 * @property manager The [AdBreakManager] instance managing the ad playback.
 */
internal class StartBufferingAction(

    private val manager: AdBreakManager
) {
    /**
     * Executes the action to start buffering for the current ad.
     *
     * This method checks if there is a current ad, and if so, it calls
     * the buffering controller's startBuffering method to initiate buffering.
     */
    suspend fun execute(){
        // With no current ad (index -1) this does nothing, and a null buffering controller is also
        // skipped silently.
        if (manager.currentAdIndex != -1) {
            manager.bufferingController?.startBuffering()
        }
    }
}
