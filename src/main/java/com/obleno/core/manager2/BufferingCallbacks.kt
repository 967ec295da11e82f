/*
 * Turns buffering transitions into analytics events: four small callback classes, each bound to
 * one manager, log a fixed event name through the shared helper.
 */
package com.obleno.core.manager2

import com.ad.core.AdSDK
import com.ad.core.analytics.defaultAnalyticsParams
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent

/** Logs the start or end of a buffering phase of the current ad (or of the prepare phase). */
private fun AdManagerImpl.logBuffering(name: String) {
    // Nothing is logged when AdSDK.analytics is null; an out-of-range currentAdIndex gives a null
    // ad to the default params instead of throwing, and the custom params are copied with toMap.
    AdSDK.analytics?.log(
        event = AnalyticsEvent(
            name = name,
            component = "ADREN",
            level = AnalyticsCollector.Level.INFO,
            params = defaultAnalyticsParams(adsList.getOrNull(currentAdIndex), null),
            customParams = analyticsLifecycle?.customData?.params?.toMap()
        )
    )
}

internal class BufferingStartCallback(private val manager: AdManagerImpl) : () -> Unit {
    override fun invoke() = manager.logBuffering("ad-manager-buffering-start")
}

internal class BufferingEndCallback(private val manager: AdManagerImpl) : () -> Unit {
    override fun invoke() = manager.logBuffering("ad-manager-buffering-end")
}

internal class PrepareBufferingStartCallback(private val manager: AdManagerImpl) : () -> Unit {
    override fun invoke() = manager.logBuffering("ad-manager-prepare-buffering-start")
}

internal class PrepareBufferingEndCallback(private val manager: AdManagerImpl) : () -> Unit {
    override fun invoke() = manager.logBuffering("ad-manager-prepare-buffering-end")
}
