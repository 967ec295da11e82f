/*
 * Plays a list of ads inserted one at a time into a ProxyPlayer and turns each ad's progress into
 * state events, tracking reports and analytics. Per-ad data lives in parallel lists (ads, states,
 * started flags, durations, firing flags) that share one index, currentAdIndex, where -1 means no
 * ad is current. activate resets these lists and starts monitoring. insertAd closes any unfinished
 * previous ad, then walks the new one from Initialized to DidStartPlaying and reports impressions.
 * Player callbacks re-send events for the current state or end the ad, and deactivate closes the
 * last ad and emits AllAdsCompleted. Every event goes first to the single base manager listener
 * and then to each registered module listener.
 */
package com.obleno.core.playback2

import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.ProxyPlayer
import com.ad.core.adBaseManager.AdBaseManagerAdapter
import com.ad.core.adBaseManager.AdBaseManagerListener
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.analytics.defaultAnalyticsParams
import com.ad.core.macro.MacroContext
import com.ad.core.macro.ServerSide
import com.ad.core.module.AdDataForModules
import com.ad.core.module.AdManagerModuleListener
import com.ad.core.module.ModuleEvent
import com.ad.core.palSdk.PalNonceHandlerInterface
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.common.AdPlayer
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsCustomData
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.analytics.AnalyticsLifecycle
import com.obleno.common.macro.VASTErrorCode
import com.obleno.core.events.AdModuleEvent
import com.obleno.core.manager.AbstractAdManager
import com.obleno.core.manager.AdEventNotification
import com.obleno.core.manager.BufferingController
import com.obleno.core.manager.VerificationRunnable
import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * Handles playlists of ads received from a VAST document, reporting analytics if needed
 * Stateless between different [activate], [deactivate] cycles
 */
class AdBreakManager: AbstractAdManager(ArrayList<AdDataForModules>()), AdPlayer.Listener {

    override var analyticsLifecycle: AnalyticsLifecycle? = null
    override var macroContext: MacroContext? = null
    override var videoViewId: Int? = null
    override var palNonceHandler: PalNonceHandlerInterface? = null
    /**
     * Single listener that receives every event and error before the module listeners do;
     * removeAdBaseManagerListener sets it back to null.
     */
    internal var adBaseManagerListener: AdBaseManagerListener? = null
    /**
     * Set through setAdapter and cleared by removeAdBaseManagerAdapter.
     */
    @VisibleForTesting
    override var adBaseManagerAdapter: AdBaseManagerAdapter? = null
    override var player: ProxyPlayer? = null
    /**
     * Number of ads inserted since the last activate or deactivate, passed to the macro context as
     * playerAdsTimeOffset; it starts at 0 while currentAdIndex starts at -1.
     */
    private var insertedAdCount: Int = 0
    /**
     * Replaced for each inserted ad and set to null by deactivate, so its safe-call uses do
     * nothing between cycles.
     */
    override var continuousPlay: BufferingController? = null
    /**
     * A HashSet, so adding the same listener twice still delivers each event to it once, and the
     * delivery order is not defined.
     */
    @VisibleForTesting
    internal var adManagerModuleListeners = HashSet<AdManagerModuleListener>()

    // ---- Ad firing enable/disable ----
    private val adFiringFlags = ArrayList<Boolean>()

    // ---- Companion storage ----
    private val companionHtmlById: LinkedHashMap<String, String> = LinkedHashMap()

    // ---- Verification runnable ----
    override val verificationRunnable = VerificationRunnable(WeakReference(this))

    // ================================================================
    // Public API
    // ================================================================

    internal fun activate(player: ProxyPlayer) {
        // Clears every per-ad list so indexes start again at 0 when the first insertAd moves
        // currentAdIndex from -1 to 0; companion HTML registered earlier is dropped too.
        this.player = player
        currentAdIndex = -1
        insertedAdCount = 0
        adsList.clear()
        adStateList.clear()
        adStartedPlaying.clear()
        adDurationList.clear()
        adFiringFlags.clear()
        companionHtmlById.clear()
        // Reads time and duration from the player passed in rather than from the field; insertAd
        // later replaces this controller for each ad.
        continuousPlay = BufferingController(
            { player.currentTime },
            { player.duration }
        )
        // Resets impression and quartile reporting so nothing carries over from an earlier cycle.
        impressionsAndTrackingsReporting.cleanup()
        quartileTracker.cleanup()
        // FirstAdWillInitialize is sent before monitoring starts.
        notifyEvent(AdEventNotification(AdEvent.Type.State.FirstAdWillInitialize, null))
        startMonitoring()

    }

    /**
     * Closes the ad still in progress, resets the per-ad state, drops the player and sends
     * AllAdsCompleted last; adsList keeps its entries until the next activate.
     */
    internal fun deactivate() {
        // Only an ad not yet Completed is ended, so an ad finished by onEnded does not receive
        // Completed a second time.
        if (currentAdIndex != -1 && adStateList[currentAdIndex] != AdEvent.Type.State.Completed) {
            endCurrentAd()
        }
        currentAdIndex = -1
        insertedAdCount = 0
        adStateList.clear()
        adStartedPlaying.clear()
        adDurationList.clear()
        adFiringFlags.clear()
        companionHtmlById.clear()
        stopMonitoring()
        continuousPlay = null
        impressionsAndTrackingsReporting.cleanup()
        quartileTracker.cleanup()
        player = null
        notifyEvent(AdEventNotification(AdEvent.Type.State.AllAdsCompleted, null))
    }

    /**
     * Ends the current ad, e.g. after a skip, where the started flag is still true, so it gets
     * DidFinishPlaying and then Completed; an ad that never started goes straight to Completed.
     */
    private fun endCurrentAd() {
        if(currentAdIndex != -1) {
            checkNow()
            // checkNow runs both before and after continuous-play recording stops.
            continuousPlay?.stopRecordingContinuousPlay()
            checkNow()
            if (adStartedPlaying[currentAdIndex]) {
                updateAdState(AdEvent.Type.State.DidFinishPlaying)
            }
            updateAdState(AdEvent.Type.State.Completed)
        }
    }

    /**
     * Only sends an AdAdded module event to module listeners; the ad enters adsList through
     * insertAd.
     */
    @VisibleForTesting
    override fun addAd(adData: AdDataForModules) {
        notifyModuleEvent(AdModuleEvent(AdEvent.Type.Other.AdAdded, this, adData))
    }

    fun addModuleListener(listener: AdManagerModuleListener) {
        adManagerModuleListeners.add(listener)
    }

    /**
     * Makes ad the current ad and drives it through Initialized, PreparingForPlay, ReadyForPlay
     * and DidStartPlaying in one call, sending an event at each step, then reports impressions
     * honoring firingEnabled.
     */
    internal fun insertAd(
        ad: AdDataForModules,
        duration: Double?,
        startLoadingTime: Long?,
        firingEnabled: Boolean
    ) {
        // The previous ad gets its closing events before the new ad's first event.
        if (currentAdIndex != -1 && adStateList[currentAdIndex] != AdEvent.Type.State.Completed) {
            endCurrentAd()
        }

        // Attach companion if pre-registered
        val adId = ad.id
        // Companion HTML registered by addCompanion before this ad arrived is attached now; ads
        // without an id never get one from the map.
        if (adId != null) {
            companionHtmlById[adId]?.let { companionHTML ->
                ad.addAdCompanion(companionHTML)
            }
        }

        // The five per-ad lists grow together here, which keeps one index valid across all of
        // them.
        adsList.add(ad)
        currentAdIndex++
        systemVolume = masterVolume
        // Muted when either the player volume or the system volume is zero.
        mute = player?.volume == 0F || systemVolume == 0
        insertedAdCount++
        adStateList.add(AdEvent.Type.State.Initialized)
        adStartedPlaying.add(false)
        adDurationList.add(duration)
        adFiringFlags.add(firingEnabled)

        // Fire ad state events
        notifyEvent(AdEventNotification(adStateList[currentAdIndex], adsList[currentAdIndex],mapOf(AdEvent.ExtraAdDataKeys.EVENT_DELAY_KEY.rawValue to (startLoadingTime?.let { Utils.uptimeMillis - it } ?: 0L))))
        // This per-ad controller reads time through this manager's currentTime and uses 0.0 as
        // duration when there is no player.
        continuousPlay = BufferingController({ currentTime }, { player?.duration ?: 0.0 })
        impressionsAndTrackingsReporting.cleanup()
        quartileTracker.cleanup()
        adStateList[currentAdIndex] = AdEvent.Type.State.PreparingForPlay
        notifyEvent(AdEventNotification(adStateList[currentAdIndex], adsList[currentAdIndex],mapOf(AdEvent.ExtraAdDataKeys.EVENT_DELAY_KEY.rawValue to (startLoadingTime?.let { Utils.uptimeMillis - it } ?: 0L))))
        // The delay is recomputed at each step, so later events can report a larger delay than
        // earlier ones.
        val myDelayCalc = startLoadingTime?.let { Utils.uptimeMillis - it } ?: 0L
        adStateList[currentAdIndex] = AdEvent.Type.State.ReadyForPlay
        notifyEvent(AdEventNotification(adStateList[currentAdIndex], adsList[currentAdIndex], mapOf(AdEvent.ExtraAdDataKeys.EVENT_DELAY_KEY.rawValue to (myDelayCalc))))
        // The Loaded position is reported before the ad is marked as started.
        val reachedPositions : List<AdEvent.Type.Position>? = quartileTracker.newPositionReached(AdEvent.Type.Position.Loaded)
        reachedPositions?.let {
            reportPositions(it)
        }
        // State and started flag are set directly; the DidStartPlaying event is sent only after
        // recording has started.
        adStateList[currentAdIndex] = AdEvent.Type.State.DidStartPlaying
        adStartedPlaying[currentAdIndex] = true
        // Without a supplied duration the player's duration is used, and currentAdDuration below
        // sees that value when building progress positions.
        if (adDurationList[currentAdIndex] == null) {
            adDurationList[currentAdIndex] = player?.duration
        }
        quartileTracker.addProgressPositions(adsList[currentAdIndex], currentAdDuration)
        val myDelayCalc2 = startLoadingTime?.let { Utils.uptimeMillis - it } ?: 0L
        // The delay in milliseconds is converted to seconds for the recording start.
        continuousPlay?.startRecordingContinuousPlay(myDelayCalc2.toSecondsTimestamp())
        notifyEvent(
            AdEventNotification(
                adStateList[currentAdIndex], adsList[currentAdIndex],
                mapOf(AdEvent.ExtraAdDataKeys.EVENT_DELAY_KEY.rawValue to myDelayCalc2)
            )
        )
        checkNow()
        // Impressions go out last, with this ad's firing flag.
        impressionsAndTrackingsReporting.reportImpressions(this, adsList[currentAdIndex], adFiringFlags[currentAdIndex])
    }

    /**
     * Does nothing with no current ad; otherwise marks DidSkip if the ad started or NotUsed if
     * not, without reaching Completed, which the next insertAd or deactivate supplies.
     */
    override fun skipAd() {
        if (currentAdIndex == -1) {
            return
        }

        if(adStartedPlaying[currentAdIndex]) {
            adStateList[currentAdIndex] = AdEvent.Type.State.DidSkip
        } else {
            adStateList[currentAdIndex] = AdEvent.Type.State.NotUsed
        }
        checkNow()
        continuousPlay?.stopRecordingContinuousPlay()
        checkNow()
        sendEventsForCurrentAdState()

    }

    /**
     * Loading, buffering, pause and resume callbacks only re-send events for the current ad state,
     * each wrapped in UtilsPhone.runIfOnMainThread.
     */
    override fun onLoading(timeIntervalForced: Int?) {
        UtilsPhone.runIfOnMainThread { sendEventsForCurrentAdState() }
    }

    override fun onLoadingFinished(timeIntervalForced: Int?) {
        UtilsPhone.runIfOnMainThread { sendEventsForCurrentAdState() }
    }

    override fun onBuffering() {
        UtilsPhone.runIfOnMainThread { sendEventsForCurrentAdState() }
    }

    override fun onBufferingFinished() {
        UtilsPhone.runIfOnMainThread { sendEventsForCurrentAdState() }
    }

    /**
     * Logs an analytics error in every case, but reports VAST errors and notifies listeners only
     * while an ad is current.
     */
    private fun notifyError(msg: String?, vastErrorCode: VASTErrorCode?) {
        var message = msg
        // Message fallback: msg, then the VAST code's description, then "Unknown error" when both
        // are null.
        if (message == null) {
            message = vastErrorCode?.errorDescription() ?: "Unknown error"
        }
        val adData = adsList.getOrNull(currentAdIndex)
        val adsContext = defaultAnalyticsParams(this, adData, null)

        // content merge with the reported analytics error
        val analyticsErrorContent = LinkedHashMap<String, String>().apply {
            // Context values go in first, so the error keys below overwrite any context entry with
            // the same name.
            putAll(adsContext)
            put(
                    "error",
                    SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString()
            )
            put(
                    "errorMessage",
                    message.take(200)
            )
            put(
                    "vastError",
                    (vastErrorCode ?: VASTErrorCode.GENERAL_LINEAR_ERROR).toInt().toString()
            )
        }

        // create event
        val analyticsEvent = AnalyticsEvent(
                "ad-manager-error",
                "ADREN",
                AnalyticsCollector.Level.ERROR,
                analyticsErrorContent,
                analyticsLifecycle?.customData?.params?.toMap()
        )

        AdSDK.analytics?.log(analyticsEvent)

        if (currentAdIndex != -1) {
            val currentAd = adsList[currentAdIndex]
            impressionsAndTrackingsReporting.reportErrors(
                this,
                currentAd,
                vastErrorCode,
                adFiringFlags[currentAdIndex]
            )
            val adBaseManagerError = Error(message)
            // The player's own error event type is used when available, otherwise the generic
            // Error type.
            val errorEventType = player?.errorEventType ?: AdEvent.Type.Other.Error
            val adEventNotification = AdEventNotification(errorEventType, currentAd)
            adBaseManagerListener?.onEventErrorReceived(this, adEventNotification, adBaseManagerError)
            for (module in adManagerModuleListeners) {
                module.onEventErrorReceived(this, adEventNotification, adBaseManagerError)
            }
        }
    }

    /**
     * Every player error string is reported with GENERAL_LINEAR_ERROR.
     */
    override fun onError(error: String) {
        UtilsPhone.runIfOnMainThread { notifyError(error, VASTErrorCode.GENERAL_LINEAR_ERROR) }
    }

    /**
     * The end of playback closes the current ad with DidFinishPlaying and Completed.
     */
    override fun onEnded() {
        UtilsPhone.runIfOnMainThread { endCurrentAd() }
    }

    override fun onPlay() {
    }

    override fun onPause() {
        UtilsPhone.runIfOnMainThread { sendEventsForCurrentAdState() }
    }

    override fun onResume() {
        UtilsPhone.runIfOnMainThread { sendEventsForCurrentAdState() }
    }

    /**
     * The AdPlayer.Listener default handler runs before volume events are sent.
     */
    override fun onVolumeChanged(volume: Float) {
        UtilsPhone.runIfOnMainThread {
            super<AdPlayer.Listener>.onVolumeChanged(volume)
            sendEventsForCurrentVolume(volume)
        }
    }

    override fun onSeekToTrackEnd(newIndex: Int) {}

    // ================================================================
    // Ad manager overrides
    // ================================================================

    override fun setAdapter(adapter: AdBaseManagerAdapter) {
        this.adBaseManagerAdapter = adapter
    }

    override fun setListener(listener: AdBaseManagerListener) {
        adBaseManagerListener = listener
    }

    override fun removeAdBaseManagerListener() {
        adBaseManagerListener = null
    }

    override fun removeAdBaseManagerAdapter() {
        adBaseManagerAdapter = null
    }

    /**
     * Indexes outside the list, including -1, count as firing disabled.
     */
    override fun isAdFiringEnabled(adIndex: Int): Boolean {
        return adFiringFlags.getOrNull(adIndex) ?: false
    }

    /**
     * The base manager listener is always notified before the module listeners.
     */
    override fun notifyEvent(event: AdEvent) {
        adBaseManagerListener?.onEventReceived(this, event)
        for (module in adManagerModuleListeners) {
            module.onEventReceived(this, event)
        }
    }

    override fun notifyModuleEvent(moduleEvent: ModuleEvent) {
        for (module in adManagerModuleListeners) {
            module.onModuleEventReceived(this, moduleEvent)
        }
    }

    // ================================================================
    // AbstractAdManager overrides
    // ================================================================

    override val currentTime: Double
        get() = this.player?.currentTime ?: 0.0

    /**
     * Setting custom data replaces the lifecycle object, keeping the existing lifecycle id when
     * there is one.
     */
    override var analyticsCustomData: AnalyticsCustomData?
        get() = analyticsLifecycle?.customData
        set(value) {
            val lifecycle = analyticsLifecycle
            analyticsLifecycle = if (lifecycle != null) {
                AnalyticsLifecycle(
                        value,
                        lifecycle.id
                )
            } else {
                AnalyticsLifecycle(value)
            }
        }

    /**
     * Builds the macro context from live player state. While the current ad is not Completed, the
     * time is reported as appleEngineTime and the last-known time is null. When no ad is current,
     * capabilities, player state and ad type come from the integrator's content player.
     */
    internal fun getCurrentMacroContext(): MacroContext {
        val currentProxyPlayerTime = player?.currentTime
        var proxyPlayerLastKnownTime: Double? = player?.currentTime
        var appleEngineTime: Double? = null
        if (currentAdIndex != -1 && adStateList[currentAdIndex] != AdEvent.Type.State.Completed) {
            appleEngineTime = player?.currentTime
            proxyPlayerLastKnownTime = null
        }
        val assetUrl = if (currentAdIndex != -1) adsList[currentAdIndex].mediaUrlString else null
        val adServingId =
                if (currentAdIndex != -1) adsList[currentAdIndex].inlineAd?.inLine?.adServingId else null
        val playerCapabilities = if (currentAdIndex != -1) {
            player?.playerCapabilities
        } else {
            AdSDK.integratorContext?.contentPlayer?.playerCapabilities
        }
        val playerState = if (currentAdIndex != -1) {
            player?.playerState
        } else {
            AdSDK.integratorContext?.contentPlayer?.playerState
        }
        val engineAdT = if (currentAdIndex != -1) {
            adsList[currentAdIndex].apparentAdType()
        } else {
            AdSDK.integratorContext?.adType
        }
        val integratorSetClientUa = player?.clientUA

        val macroContext = MacroContext(
                currentProxyPlayerTime = currentProxyPlayerTime,
                proxyPlayerLastKnownTime = proxyPlayerLastKnownTime,
                appleEngineTime = appleEngineTime,
                playerAdsTimeOffset = insertedAdCount,
                engineAdT = engineAdT,
                integratorSetClientUA = integratorSetClientUa,
                serverSide = ServerSide.SERVER_ON_BEHALF_OF_A_CLIENT,
                assetURL = assetUrl,
                adServingId = adServingId,
                playerCapabilities = playerCapabilities,
                playerState = playerState,
        )
        // The result of Utils.deepCopy on the stored context, or a new MacroContext when that is
        // null, is updated with the live values and returned.
        val copy: MacroContext = Utils.deepCopy(this.macroContext) ?: MacroContext()
        copy.updateContext(macroContext)
        return copy
    }

    /**
     * The HTML is stored for ads inserted later, and the first already listed ad with this id gets
     * it at once together with an AdUpdated event.
     */
    fun addCompanion(adId: String, htmlData: String) {
        companionHtmlById[adId] = htmlData
        // Update in-place if the ad already exists in the list
        val ad = adsList.firstOrNull { it.id == adId }
        ad?.let {
            it.addAdCompanion(htmlData)
            notifyEvent(AdEventNotification(AdEvent.Type.State.AdUpdated, it))
        }
    }

    /**
     * Flags only the first listed ad with this id, sends no event, and does nothing when no ad
     * matches.
     */
    fun markCompanionOnAd(adId: String) {
        val ad = adsList.firstOrNull { it.id == adId }
        ad?.hasCompanion = true
    }

    // ================================================================
    // Internal helpers
    // ================================================================

    private fun updateAdState(state: AdEvent.Type.State) {
        // The bounds check turns calls with no current ad into no-ops.
        if (currentAdIndex >= 0 && currentAdIndex <= adsList.size - 1) {
            adStateList[currentAdIndex] = state
            if (state == AdEvent.Type.State.DidStartPlaying) {
                adStartedPlaying[currentAdIndex] = true
            }
            notifyEvent(AdEventNotification(state, adsList[currentAdIndex]))
        }
    }

}
