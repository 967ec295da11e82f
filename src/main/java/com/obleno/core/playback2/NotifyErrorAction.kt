package com.obleno.core.playback2

/**
 * Action to notify the manager of an error during ad playback.
 *
 * @property manager The [AdBreakManager] instance managing the ad playback.
 * @property error The error message describing the failure during ad playback.
 */

class NotifyErrorAction(
    private val manager: AdBreakManager,
    private val error: String
) {
    /**
     * Executes the action to notify the manager of an error.
     *
     * This method calls [AdBreakManager.notifyError] with the error message.
     */

    suspend fun execute() {
        // The second argument is passed as null, so only the message string reaches the manager.
        manager.notifyError(error, null)
    }
}
