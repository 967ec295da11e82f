/*
 * Stops continuous-play buffering without changing ad state or notifying anyone, and only while
 * active with an ad current.
 */
package com.obleno.core.adbreak

internal class StopBufferingIfActiveCoroutine(private val player: AdBreakController) {

    fun run() {
        if (player.active && player.currentAdIndex != -1) {
            player.continuousPlay?.stopBuffering()
        }
    }
}
