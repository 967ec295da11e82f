/*
 * Ends the controller's current ad, doing nothing while the controller is inactive.
 */
package com.obleno.core.adbreak

internal class EndCurrentAdCoroutine(private val player: AdBreakController) {

    fun run() {
        if (player.active) {
            player.endCurrentAd()
        }
    }
}
