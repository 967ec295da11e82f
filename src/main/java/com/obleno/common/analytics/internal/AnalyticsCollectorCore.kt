/*
 * Implements the module collector by logging every event at debug level under the Analytics tag;
 * only component, name and params are written, not the level or the custom params.
 */
package com.obleno.common.analytics.internal

import com.obleno.common.analytics.AnalyticsCollectorForModules
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType

/** Writes each analytics event to the SDK log. */
internal class AnalyticsCollectorCore : AnalyticsCollectorForModules {
    override fun log(event: AnalyticsEvent) {
        AdLogger.log(LogType.d, "Analytics", "${event.component} ${event.name} ${event.params}")
    }
}
