/*
 * Marks the current ad WillStartBuffering, runs checkNow, notifies listeners with that ad and only
 * then starts continuous-play buffering. It is skipped when inactive or no ad is current (index
 * -1).
 */
package com.obleno.core.adbreak

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdDataForModules
import com.obleno.core.manager.AdEventNotification

internal class StartBufferingCoroutine(private val player: AdBreakController) {

    fun run() {
        if (player.active && player.currentAdIndex != -1) {
            player.adStateList[player.currentAdIndex] = AdEvent.Type.State.WillStartBuffering
            player.checkNow()
            // The event is read back from adStateList after checkNow rather than taken from the
            // value just set.
            val ev = player.adStateList[player.currentAdIndex] as AdEvent.Type
            val currentAd = player.adsList[player.currentAdIndex] as AdDataForModules
            player.notifyEvent(AdEventNotification(ev, currentAd))
            player.continuousPlay?.startBuffering()
        }
    }
}
