/*
 * Carries an event type, its ad and optional extras to manager listeners; toString shows only the
 * type's value, not the ad.
 */
package com.obleno.core.manager

import com.ad.core.adBaseManager.AdData
import com.ad.core.adBaseManager.AdEvent

/** An event as the managers send it to their listeners. */
internal class AdEventNotification(
    event: AdEvent.Type,
    override val ad: AdData?,
    extras: Map<String, Any>? = null
) : AdEvent {
    override val type: AdEvent.Type = event
    override val extraAdData: Map<String, Any>? = extras
    override fun toString() = "AdEvent(${type.value})"
}
