/*
 * Declares the analytics sink and the data it takes: events with a name, component, level and
 * parameter maps, plus custom data grouped per lifecycle.
 */
package com.obleno.common.analytics

import java.util.UUID

/** Analytics entry points of the SDK; the events are logged. */
interface AnalyticsCollector {
    enum class Level { DEBUG, INFO, WARNING, ERROR }
    fun log(event: AnalyticsEvent)
}

interface AnalyticsCollectorForModules : AnalyticsCollector

data class AnalyticsEvent(
    val name: String,
    val component: String,
    val level: AnalyticsCollector.Level,
    val params: Map<String, Any>,
    val customParams: Map<String, Any>? = null
)

data class AnalyticsCustomData(val params: Map<String, Any> = emptyMap())

/**
 * Each instance made without an explicit id gets a new random UUID string.
 */
data class AnalyticsLifecycle(
    val customData: AnalyticsCustomData? = null,
    val id: String = UUID.randomUUID().toString()
)
