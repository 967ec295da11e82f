/*
 * Marks an ad as PreparingForPlay and notifies listeners. Before that, it starts continuous-play
 * buffering if that ad is the current one and is still Initialized.
 */
package com.obleno.core.manager2

import com.ad.core.adBaseManager.AdEvent
import com.obleno.core.manager.AdEventNotification

internal class PreparingForPlayLambda(private val manager: AdManagerImpl, private val index: Int?) : () -> Unit {

    override operator fun invoke() {
        if (!manager.isListeningToAdPlayer) {
            return
        }
        // A null index means the current ad; if there is no current ad (-1), the bounds check
        // below ends the call.
        val index = index ?: manager.currentAdIndex
        if (manager.currentAdIndex != -1
            && manager.currentAdIndex == index
            && manager.adStateList[manager.currentAdIndex] == AdEvent.Type.State.Initialized) {
            manager.continuousPlay?.startBuffering()
        }
        // An index outside adsList changes no state and sends no event.
        if (index < 0 || index >= manager.adsList.size) {
            return
        }
        manager.adStateList[index] = AdEvent.Type.State.PreparingForPlay
        manager.notifyEvent(AdEventNotification(manager.adStateList[index], manager.adsList[index]))
    }
}
