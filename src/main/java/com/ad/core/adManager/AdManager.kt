/*
 * Extends the base manager with a settings holder, a skip that takes an error, and the listener
 * accessors from AdManagerListenerHolder. AdManagerListener is told about events and errors, and
 * the ad data passed with an error may be null.
 */
package com.ad.core.adManager

import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.adBaseManager.AdData
import com.ad.core.adBaseManager.AdEvent

/** Plays a pod of VAST ads over the player set in [adManagerSettings]. */
interface AdManager : AdBaseManager, AdManagerListenerHolder {
    var adManagerSettings: AdManagerSettings?
    fun skipAd(error: Error)
    fun removeAdManagerListener()
}

interface AdManagerListener {
    fun onEventReceived(adManager: AdManager, event: AdEvent)
    fun onEventErrorReceived(adManager: AdManager, data: AdData?, error: Error)
}
