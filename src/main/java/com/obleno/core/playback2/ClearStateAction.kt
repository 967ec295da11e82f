package com.obleno.core.playback2

/**
 * Action to clear the state of the ad break management.
 *
 * @property manager The [AdBreakManager] instance whose state is to be cleared.
 */
internal class ClearStateAction(

    private val manager: AdBreakManager
) {
    /**
     * Executes the action to clear the state of the ad break management.
     *
     * This method calls [AdBreakManager.clearState] to perform the actual state clearing
     * operation.
     */
    suspend fun execute(){
        // Delegates entirely to the manager; this action adds no guard of its own, so it also runs
        // when no ad is current.
        manager.clearState()
    }
}
