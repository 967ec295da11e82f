/*
 * Lets modules plug into ad managers. A ModuleConnector registered with ModuleManager receives
 * each manager announced through adBaseManagerCreatedWith, as an AdBaseManagerForModules that
 * exposes the player, macro context, reporting and ads. Later it receives that manager's module
 * events, which ModuleManager relays as the manager's module listener. Plain events and errors
 * reach ModuleManager but are passed on to no connector.
 */
package com.ad.core.module

import com.ad.core.ProxyPlayer
import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.internal.ImpressionsAndTrackingsReporting
import com.ad.core.macro.MacroContext
import com.ad.core.palSdk.PalNonceHandlerInterface
import com.obleno.common.analytics.AnalyticsLifecycle
import com.obleno.core.manager.BufferingController
import java.util.concurrent.CopyOnWriteArrayList

/** The view of an ad manager that the modules get. */
interface AdBaseManagerForModules : AdBaseManager {
    var player: ProxyPlayer?
    var videoViewId: Int?
    var analyticsLifecycle: AnalyticsLifecycle?
    var macroContext: MacroContext?
    var palNonceHandler: PalNonceHandlerInterface?
    var continuousPlay: BufferingController?
    var impressionsAndTrackingsReporting: ImpressionsAndTrackingsReporting
    val ads: List<AdDataForModules>
    val currentTime: Double
    fun addAd(adData: AdDataForModules)
    fun startMonitoring()
    fun stopMonitoring()
}

/** An event sent to the modules. */
interface ModuleEvent {
    val type: AdEvent.Type
    val ad: AdDataForModules?
    val adBaseManagerForModules: AdBaseManagerForModules
    val extraAdData: Map<String, Any>?
}

interface AdManagerModuleListener {
    fun onEventReceived(adBaseManager: AdBaseManager, event: AdEvent)
    fun onEventErrorReceived(adBaseManager: AdBaseManager, event: AdEvent, error: Error)
    fun onModuleEventReceived(adBaseManager: AdBaseManager, event: ModuleEvent)
}

/** A module of the SDK: it gets every manager that is created and the managers' module events. */
interface ModuleConnector {
    fun onEventReceived(event: ModuleEvent)
    fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdBaseManagerForModules)
}

/** Holds the registered modules and hands them the managers and their events. */
object ModuleManager : AdManagerModuleListener {
    /**
     * A copy-on-write list lets connectors be added or removed while a relay loop iterates over
     * the earlier snapshot.
     */
    private val connectors = CopyOnWriteArrayList<ModuleConnector>()

    /**
     * Has the same effect as removeAll: every connector is dropped.
     */
    fun initialize() {
        connectors.clear()
    }

    fun add(connector: ModuleConnector) {
        // addIfAbsent compares with equals, so registering the same connector twice keeps one
        // entry, and it gets each event once.
        connectors.addIfAbsent(connector)
    }

    fun removeAll() {
        connectors.clear()
    }

    /**
     * Only connectors that are registered now get the manager; a connector added later never
     * receives it.
     */
    fun adBaseManagerCreatedWith(manager: AdBaseManagerForModules) {
        connectors.forEach { it.onReceivedAdBaseManagerForModules(manager) }
    }

    /**
     * Ignored here; only module events are passed on to connectors.
     */
    override fun onEventReceived(adBaseManager: AdBaseManager, event: AdEvent) {}

    override fun onEventErrorReceived(adBaseManager: AdBaseManager, event: AdEvent, error: Error) {}

    override fun onModuleEventReceived(adBaseManager: AdBaseManager, event: ModuleEvent) {
        connectors.forEach { it.onEventReceived(event) }
    }
}
