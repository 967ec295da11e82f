/*
 * The contract of an ad manager: lifecycle calls, an adapter that is asked about tracking, and a
 * listener that receives events and errors, with each setter paired with a remove call.
 * AdBaseManagerListener gets the sending manager with every event, so one listener can serve
 * several managers.
 */
package com.ad.core.adBaseManager

import com.obleno.common.analytics.AnalyticsCustomData

/** What every ad manager offers: its lifecycle calls and its listeners. */
interface AdBaseManager {
    var adBaseManagerAdapter: AdBaseManagerAdapter?
    val analyticsCustomData: AnalyticsCustomData?
    fun prepare()
    fun play()
    fun pause()
    fun resume()
    fun skipAd()
    fun reset()
    fun setAdapter(adapter: AdBaseManagerAdapter)
    fun removeAdBaseManagerAdapter()
    fun setListener(listener: AdBaseManagerListener)
    fun removeAdBaseManagerListener()
    fun setAnalyticsCustomData(newCustomData: AnalyticsCustomData?)
}

interface AdBaseManagerListener {
    fun onEventReceived(adBaseManager: AdBaseManager, event: AdEvent)
    fun onEventErrorReceived(adBaseManager: AdBaseManager, event: AdEvent, error: Error)
}

/** Lets the integrator tell whether an ad may fire its tracking URLs. */
interface AdBaseManagerAdapter {
    /**
     * Defaults to true, so an adapter that does not override this lets every ad fire its
     * trackings.
     */
    fun shouldFireTrackings(adBaseManager: AdBaseManager, ad: AdData): Boolean = true
}
