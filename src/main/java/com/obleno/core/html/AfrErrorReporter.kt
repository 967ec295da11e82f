/*
 * One shared object keeps a mutable State and exposes the preferred resource type through
 * SdkConfig.adManager, which reads the state on every access, so a newly assigned companionOptions
 * shows at once. Module events and the manager handoff are ignored, and cleanup restores default
 * options.
 */
package com.obleno.core.html

import com.ad.core.companion.AdCompanionOptions
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.ModuleConnector
import com.ad.core.module.ModuleEvent

/**
 * The companion module: holds the integrator's companion options, from which the ads pick their
 * preferred companion resource.
 */
internal object AfrErrorReporter : ModuleConnector {
    class State(var companionOptions: AdCompanionOptions = AdCompanionOptions())

    class AdManagerConfig(private val state: State) {
        val preferredResourceType get() = state.companionOptions.preferredResourceType
    }

    class SdkConfig(state: State) {
        val adManager = AdManagerConfig(state)
    }

    val state = State()
    val sdkConfig = SdkConfig(state)

    override fun onEventReceived(event: ModuleEvent) {}

    override fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdBaseManagerForModules) {}

    fun cleanup() {
        state.companionOptions = AdCompanionOptions()
    }
}
