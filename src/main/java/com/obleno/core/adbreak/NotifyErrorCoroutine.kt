/*
 * Only while the controller is active, forwards errorMessage to its error notification with null
 * as the second argument.
 */
package com.obleno.core.adbreak

internal class NotifyErrorCoroutine(
    private val player: AdBreakController,
    private val errorMessage: String
) {

    fun run() {
        if (player.active) {
            player.notifyError(errorMessage, null)
        }
    }
}
