/*
 * Marks the current ad WillStartBuffering, runs checkNow, notifies listeners, then starts
 * continuous-play buffering. Does nothing when not listening or when there is no current ad.
 */
package com.obleno.core.manager2

import com.ad.core.adBaseManager.AdEvent
import com.obleno.core.manager.AdEventNotification

internal class StartBufferingLambda(private val manager: AdManagerImpl) : () -> Unit {

    override operator fun invoke() {
        if (!manager.isListeningToAdPlayer || manager.currentAdIndex == -1) {
            return
        }
        manager.adStateList[manager.currentAdIndex] = AdEvent.Type.State.WillStartBuffering
        manager.checkNow()
        manager.notifyEvent(AdEventNotification(manager.adStateList[manager.currentAdIndex], manager.adsList[manager.currentAdIndex]))
        manager.continuousPlay?.startBuffering()
    }
}
