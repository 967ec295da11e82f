/*
 * Wraps an event type, its ad and extra data with the manager that sent it, exposing the sender as
 * adBaseManagerForModules so modules can reach back to it.
 */
package com.obleno.core.events

import com.ad.core.adBaseManager.AdEvent
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.module.ModuleEvent

/** A manager's event as the modules get it. */
internal class AdModuleEvent(
    override val type: AdEvent.Type,
    sender: AdBaseManagerForModules,
    override val ad: AdDataForModules? = null,
    override val extraAdData: Map<String, Any>? = null
) : ModuleEvent {
    override val adBaseManagerForModules: AdBaseManagerForModules = sender
}
