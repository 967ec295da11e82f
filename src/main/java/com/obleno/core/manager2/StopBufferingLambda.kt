/*
 * Marks the current ad DidFinishBuffering, stops continuous-play buffering, notifies listeners and
 * only then runs checkNow, the reverse of the start order. Does nothing when not listening or when
 * there is no current ad.
 */
package com.obleno.core.manager2

import com.ad.core.adBaseManager.AdEvent
import com.obleno.core.manager.AdEventNotification

internal class StopBufferingLambda(private val manager: AdManagerImpl) : () -> Unit {

    override operator fun invoke() {
        if (!manager.isListeningToAdPlayer || manager.currentAdIndex == -1) {
            return
        }
        manager.adStateList[manager.currentAdIndex] = AdEvent.Type.State.DidFinishBuffering
        manager.continuousPlay?.stopBuffering()
        manager.notifyEvent(AdEventNotification(manager.adStateList[manager.currentAdIndex], manager.adsList[manager.currentAdIndex]))
        manager.checkNow()
    }
}
