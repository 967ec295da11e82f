/*
 * Marks the current ad as having finished buffering, stops continuous-play buffering, notifies
 * listeners with that ad and then rechecks the controller. It is skipped when inactive or when no
 * ad is current (index -1).
 */
package com.obleno.core.adbreak

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdDataForModules
import com.obleno.core.manager.AdEventNotification

internal class FinishBufferingCoroutine(private val player: AdBreakController) {

    fun run() {
        if (player.active && player.currentAdIndex != -1) {
            player.adStateList[player.currentAdIndex] =
                AdEvent.Type.State.DidFinishBuffering
            player.continuousPlay?.stopBuffering()
            val currentAd = player.adsList[player.currentAdIndex] as AdDataForModules
            // The event is read back from adStateList, so it is the DidFinishBuffering value set
            // above.
            player.notifyEvent(
                AdEventNotification(player.adStateList[player.currentAdIndex] as AdEvent.Type,
                    currentAd
                )
            )
            player.checkNow()
        }
    }
}
