package com.obleno.core.adbreak

import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.ProxyPlayer
import com.ad.core.adBaseManager.AdBaseManagerAdapter
import com.ad.core.adBaseManager.AdBaseManagerListener
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.adFetcher.model.Ad
import com.ad.core.analytics.defaultAnalyticsParams
import com.ad.core.macro.MacroContext
import com.ad.core.macro.ServerSide
import com.ad.core.module.AdDataForModules
import com.ad.core.module.AdManagerModuleListener
import com.ad.core.module.ModuleEvent
import com.ad.core.palSdk.PalNonceHandlerInterface
import com.ad.core.podcast.AdPodcastManager
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.common.AdPlayer
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsCustomData
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.analytics.AnalyticsLifecycle
import com.obleno.common.macro.VASTErrorCode
import com.obleno.core.manager.AbstractAdManager
import com.obleno.core.manager.AdEventNotification
import com.obleno.core.manager.BufferingController
import com.obleno.core.manager.VerificationRunnable
import com.obleno.core.moduleevent.AdModuleEvent
import com.obleno.core.podcastcallbacks.PodcastAdData

import java.lang.ref.WeakReference

internal class AdBreakController(
    podcastManager: AdPodcastManager?
) : AbstractAdManager(mutableListOf()), AdPlayer.Listener {

    override val verificationRunnable: VerificationRunnable = VerificationRunnable(WeakReference(this))

    internal var adBaseManagerListener: AdBaseManagerListener? = null

    @VisibleForTesting
    override var adBaseManagerAdapter: AdBaseManagerAdapter? = null

    override var continuousPlay: BufferingController? = null
    private val adFiringEnabled: MutableList<Boolean> = mutableListOf()

    override var player: ProxyPlayer? = null
    private var extendedPlayer: AdPlayer? = null

    override var analyticsCustomData: AnalyticsCustomData?
        get() = analyticsLifecycle?.customData
        set(value) {
            // The existing lifecycle id is kept when the custom data is replaced. A new lifecycle
            // is created only when none exists yet.
            analyticsLifecycle = analyticsLifecycle?.let {
                AnalyticsLifecycle(value, it.id)
            } ?: AnalyticsLifecycle(value)
        }

    override var macroContext: MacroContext? = null
    override var videoViewId: Int? = null
    override var palNonceHandler: PalNonceHandlerInterface? = null
    override val currentTime: Double
        get() = player?.currentTime ?: 0.0

    private var active = false

    private var podcastManager: AdPodcastManager? = podcastManager

    val adBreaks = mutableListOf<PodcastAdData>()

    private var adCount = 0

    private val adDurationsById: LinkedHashMap<String, Double> = linkedMapOf()

    private var currentAdBreak: PodcastAdData? = null

    @VisibleForTesting
    internal var adManagerModuleListeners: HashSet<AdManagerModuleListener> = hashSetOf()

    private var extendedAdIndex: Int = -1

    override fun isAdFiringEnabled(adIndex: Int): Boolean {
        return adFiringEnabled.getOrNull(adIndex) ?: false
    }

    override fun setAdapter(adapter: AdBaseManagerAdapter) {
        this.adBaseManagerAdapter = adapter
    }

    override fun removeAdBaseManagerListener() {
        this.adBaseManagerListener = null
    }

    override fun removeAdBaseManagerAdapter() {
        this.adBaseManagerAdapter = null
    }

    override fun setListener(listener: AdBaseManagerListener) {
        this.adBaseManagerListener = listener
    }

    override var analyticsLifecycle: AnalyticsLifecycle? = null

    fun addModuleListener(listener: AdManagerModuleListener) {
        adManagerModuleListeners.add(listener)
    }

    internal fun activate(player: ProxyPlayer, extendedPlayer: AdPlayer) {
        if (active) {
            // Re-activating detaches from the previous player first, so this controller is never
            // registered as a listener on two players.
            this.extendedPlayer?.removeListener(this)
            active = false
        }
        this.player = player
        this.extendedPlayer = extendedPlayer
        notifyEvent(AdEventNotification(AdEvent.Type.State.FirstAdWillInitialize, null))
        active = true
        extendedPlayer.addListener(this)
    }

    internal fun cleanup() {
        player = null
        extendedPlayer?.removeListener(this)
        extendedPlayer = null
        podcastManager = null
    }

    internal fun setup(ads: List<Ad>, reportImpressionEnabled: Boolean = true) {
        adBreaks.clear()
        adBreaks += ads.map { PodcastAdData(AdDataImpl(it.id, it, emptyList(), true)) }

        // sort the adBreaks
        if (adBreaks.size > 1) {
            // Sorting happens before the parallel lists are built, so index i refers to the same
            // ad in adBreaks, adsList and every state list.
            adBreaks.sortWith(AdBreakComparator())
        }

        // set up the ads list
        adsList.clear()
        adsList += adBreaks.map { it.adData }

        // refresh adDurationsById
        adDurationsById.clear()
        adBreaks.forEach {
            // Ads with no id go under the empty key, and a later ad with the same id replaces the
            // earlier duration. A missing startOffset is stored as -1.0.
            adDurationsById += Pair(it.adData.id ?: "", it.startOffset ?: -1.0)
        }

        adStateList.clear()
        adStartedPlaying.clear()
        adFiringEnabled.clear()
        adDurationList.clear()
        adBreaks.forEach { adBreak ->
            adStateList += AdEvent.Type.State.Initialized
            adStartedPlaying += false
            adFiringEnabled += reportImpressionEnabled
            adDurationList += adBreak.adData.duration
        }

        systemVolume = getMasterVolume()
        // The volume is treated as muted when either the player volume is 0 or the system master
        // volume is 0.
        this.mute = (player?.volume == 0.0f) || systemVolume == 0

        impressionsAndTrackingsReporting.cleanup()
        quartileTracker.cleanup()

        adCount = adsList.size
        // -1 means no ad is current. Every indexed access in this class is guarded against that
        // value.
        currentAdIndex = -1
    }

    internal fun sendEventsForAllAds() {
        // send impressions and trackings
        val positions = AdEvent.Type.Position.defaultPositions()
        adBreaks.forEach { adBreak ->
            impressionsAndTrackingsReporting.reportImpressions(
                adManager = this,
                adData = adBreak.adData,
                sdkErrorReporting = true
            )
            positions.forEach { position ->
                impressionsAndTrackingsReporting.reportTrackings(
                    adManager = this,
                    adData = adBreak.adData,
                    adPosition = position,
                    playbackRate = adBreak.adData.duration ?: 0.0,
                    sdkErrorReporting = true
                )
            }
        }
    }

    @VisibleForTesting
    override fun addAd(adData: AdDataForModules) {
        notifyModuleEvent(AdModuleEvent(type = AdEvent.Type.Other.AdAdded, adManager = this, adDataForModules = adData))
    }


    internal fun insertExtendedAd(adData: AdDataForModules, reportImpressionEnabled: Boolean) {
        // The extended ad is inserted right after the current ad, or at index 0 when nothing is
        // playing (currentAdIndex is -1). The index is kept so removeExtendedAd can take the same
        // slot back out of every parallel list.
        extendedAdIndex = currentAdIndex + 1
        // check if there is an ad already playing
        if (currentAdIndex != -1 && adStateList[currentAdIndex] != AdEvent.Type.State.Completed) {
            // move the play head to the end of the current ad and then call onAdBreakEnded()
            currentAdBreak?.startOffset?.let { startOffset ->
                currentAdBreak?.adData?.duration?.let { duration ->
                    val endOfCurrentAd = startOffset + duration
                    // Moving the playhead to startOffset + duration puts it outside the current
                    // break, so the next updateAdBreakIfNeeded does not pick this break again. For
                    // example, a break at 30.0 lasting 15.0 makes the player seek to 45.0.
                    player?.seekTo(endOfCurrentAd)
                    podcastManager?.update()
                }
            }
            // clean the currentAdBreak if an ad was actually playing
            endCurrentAd()
        }
        val podcastAdData = PodcastAdData(adData)

        // add to appropriate lists
        adsList.add(extendedAdIndex, adData)
        // A second PodcastAdData is built here, separate from podcastAdData passed to startAdBreak
        // below. startAdBreak locates the break with indexOfFirst using ==, so it only finds this
        // entry if PodcastAdData compares equal by value; otherwise currentAdIndex becomes -1 and
        // adsList[currentAdIndex] there throws.
        adBreaks.add(extendedAdIndex, PodcastAdData(adData))

        // add default state and durations to appropriate lists
        systemVolume = getMasterVolume()
        mute = (player?.volume == 0.0f) || systemVolume == 0
        // adsList, adBreaks, adStateList, adStartedPlaying, adDurationList and adFiringEnabled are
        // parallel lists indexed by currentAdIndex. Each one must get an entry at the same index,
        // or later lookups read another ad's state or go out of bounds.
        adStateList.add(extendedAdIndex, AdEvent.Type.State.Initialized)
        adStartedPlaying.add(extendedAdIndex, false)
        adDurationList.add(extendedAdIndex, null)
        adFiringEnabled.add(extendedAdIndex, reportImpressionEnabled)

        adCount++

        // start the ad & notify listeners by updating the currentAdBreak & calling startAdBreak()
        startAdBreak(podcastAdData)
    }

    internal fun removeExtendedAd() {
        if (extendedAdIndex == -1) {
            return
        }
        // endCurrentAd runs before the entries are removed because it still reads adStartedPlaying
        // and adStateList at currentAdIndex.
        endCurrentAd()
        // remove from appropriate lists
        adsList.removeAt(extendedAdIndex)
        adBreaks.removeAt(extendedAdIndex)

        // remove default state and durations from appropriate lists
        adStateList.removeAt(extendedAdIndex)
        adStartedPlaying.removeAt(extendedAdIndex)
        adDurationList.removeAt(extendedAdIndex)
        adFiringEnabled.removeAt(extendedAdIndex)

        // adCount is reported as adSequenceNumber in getCurrentMacroContext, so it has to stay
        // equal to adsList.size after an insert or remove.
        adCount--

        extendedPlayer = null
    }

    internal fun updateAdBreakIfNeeded(time: Double) {
        // update currentAdBreak
        if (adBreaks.isEmpty()) {
            return
        }

        val newAdBreak = adBreaks.find {
            val startOffset = it.startOffset ?: -1.0
            val endOffset = startOffset + (it.adData.duration ?: -1.0)
            // A break matches on the half-open range [startOffset, startOffset + duration). A
            // missing startOffset becomes -1.0 and is never matched. For example, a break at 10.0
            // with duration 5.0 matches for times 10.0 up to, but not including, 15.0.
            startOffset != -1.0 && time >= startOffset && time < endOffset
        }

        // The current break is ended and the new one started only when the matching break changes.
        // A time outside every break gives null, which clears currentAdIndex in startAdBreak.
        if (newAdBreak != currentAdBreak) {
            if (active) {
                endCurrentAd()
            }
            startAdBreak(newAdBreak)
        }

        // check if volume has changed on the system (master volume changed)
        val newSystemVolume = getMasterVolume()
        // Master volume changes are detected by polling here, on each time update, rather than by
        // a callback.
        if (newSystemVolume != systemVolume) {
            systemVolume = newSystemVolume
            UtilsPhone.runIfOnMainThread {
                onVolumeChanged(systemVolume.toFloat())
            }
        }
    }

    fun startAdBreak(podcastAdData: PodcastAdData?) {
        if (currentAdBreak != null) {
            // The previous break is skipped before it is replaced. skipAd returns early when
            // currentAdIndex is already -1, for example after endCurrentAd.
            skipAd()
        }
        currentAdBreak = podcastAdData
        if (podcastAdData == null) {
            currentAdIndex = -1
            return
        }
        // Lookup uses equality, so if two equal entries exist, the first index is the one chosen.
        currentAdIndex = adBreaks.indexOfFirst { it == currentAdBreak }
        // start tracking playhead position within ad break
        if (currentAdBreak != null) {
            quartileTracker.cleanup()
            continuousPlay = BufferingController(
                ContinuousPlayStartListener(this@AdBreakController),
                ContinuousPlayEndListener(this@AdBreakController)
            )
            continuousPlay?.startRecordingContinuousPlay()
            startMonitoring()

            // These state notifications are sent in a fixed order: Initialized, PreparingForPlay,
            // ReadyForPlay, Loaded position, then DidStartPlaying. Listeners receive them in that
            // sequence on every break start.
            val adData: AdDataForModules = adsList[currentAdIndex]
            // Initialized
            adStateList[currentAdIndex] = AdEvent.Type.State.Initialized
            notifyEvent(AdEventNotification(AdEvent.Type.State.Initialized, adData))
            // PreparingForPlay
            adStateList[currentAdIndex] = AdEvent.Type.State.PreparingForPlay
            notifyEvent(AdEventNotification(AdEvent.Type.State.PreparingForPlay, adData))
            // ReadyForPlay
            adStateList[currentAdIndex] = AdEvent.Type.State.ReadyForPlay
            notifyEvent(AdEventNotification(AdEvent.Type.State.ReadyForPlay, adData))
            // Loaded
            quartileTracker.newPositionReached(AdEvent.Type.Position.Loaded)?.also { positions ->
                this.reportPositions(positions)
            }
            // StartedPlaying
            adStateList[currentAdIndex] = AdEvent.Type.State.DidStartPlaying
            adStartedPlaying[currentAdIndex] = true
            quartileTracker.addProgressPositions(adsList[currentAdIndex], getCurrentAdDuration())
            notifyEvent(AdEventNotification(AdEvent.Type.State.DidStartPlaying, adData))
            checkNow()

            // The reporter is cleaned before impressions are reported, so reporting state from the
            // previous break is not carried over into this one.
            impressionsAndTrackingsReporting.cleanup()
            impressionsAndTrackingsReporting.reportImpressions(
                adManager = this,
                adData = adData,
                sdkErrorReporting = adFiringEnabled[currentAdIndex],
            )

            podcastManager?.onAdBreakStarted()
        }
    }

    internal fun endCurrentAd() {
        if (currentAdIndex != -1) {
            // checkNow runs both before and after continuous-play recording stops, so the last
            // playhead sample is taken into account on both sides of the stop.
            checkNow()
            continuousPlay?.stopRecordingContinuousPlay()
            checkNow()
            stopMonitoring()
            continuousPlay = null

            // DidFinishPlaying is only emitted for an ad that actually started; Completed is
            // always emitted.
            if (adStartedPlaying[currentAdIndex]) {
                updateAdState(AdEvent.Type.State.DidFinishPlaying)
            }
            updateAdState(AdEvent.Type.State.Completed)

            podcastManager?.onAdBreakEnded()

            // Resetting the index makes repeated calls, such as onEnded followed by a break
            // change, do nothing.
            currentAdIndex = -1
        }
    }

    override fun skipAd() {
        // account for the case where skip is called when no ad is playing
        if (currentAdIndex == -1) {
            return
        }

        // Skipped
        if (adStartedPlaying[currentAdIndex]) {
            // DidSkip applies to an ad that started playing; an ad that never started is marked
            // NotUsed.
            adStateList[currentAdIndex] = AdEvent.Type.State.DidSkip
        } else {
            adStateList[currentAdIndex] = AdEvent.Type.State.NotUsed
        }
        checkNow()
        continuousPlay?.stopRecordingContinuousPlay()
        checkNow()
        stopMonitoring()
        continuousPlay = null

        sendEventsForCurrentAdState()

        // An extended ad is removed from the lists instead of seeked past, because it has no
        // position in the content timeline.
        if (podcastManager?.isPlayingExtendedAd() == true) {
            removeExtendedAd()
        } else {
            // seek past the duration of the currentAdBreak
            currentAdBreak?.startOffset?.let { startOffset ->
                currentAdBreak?.adData?.duration?.let { duration ->
                    val endOfCurrentAd = startOffset + duration
                    player?.seekTo(endOfCurrentAd)
                }
            }
        }
    }

    fun updateAdState(newState: AdEvent.Type.State) {
        // The index is bounds-checked because this function is public and may be called when no ad
        // is current.
        if (currentAdIndex < 0 || currentAdIndex > adsList.size - 1) {
            return
        }
        adStateList[currentAdIndex] = newState
        if (newState == AdEvent.Type.State.DidStartPlaying) {
            adStartedPlaying[currentAdIndex] = true
        }
        notifyEvent(AdEventNotification(newState, adsList[currentAdIndex]))
    }

    internal fun adUpdated(podcastAdData: PodcastAdData) {
        notifyEvent(AdEventNotification(AdEvent.Type.State.AdUpdated, podcastAdData.adData))
    }

    private fun notifyError(message: String?, code: VASTErrorCode?) {
        val msg = message ?: code?.errorDescription() ?: "Unknown error"

        // Report errors
        val adMetadata = adsList.getOrNull(currentAdIndex)

        val params: MutableMap<String, Any> = mutableMapOf()
        params += defaultAnalyticsParams(adMetadata, null)
        params["error"] = SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString()
        // The error message is truncated to 200 characters before it is logged to analytics.
        params["errorMessage"] = msg.take(200)
        // When no VAST code is given, the general linear error code is reported.
        params["vastError"] = (code ?: VASTErrorCode.GENERAL_LINEAR_ERROR).toInt().toString()
        val analyticsEvent = AnalyticsEvent(
            "ad-podcast-manager-error",
            "ADREN",
            AnalyticsCollector.Level.ERROR,
            params,
            analyticsLifecycle?.customData?.params?.toMap()
        )
        AdSDK.analytics?.log(analyticsEvent)

        // Tracking errors and listener notifications are sent only while an ad is current. The
        // analytics event above is logged in every case.
        if (currentAdIndex != -1) {
            val adData = adsList[currentAdIndex]

            // Report tracking events
            impressionsAndTrackingsReporting.reportErrors(
                adManager = this,
                adData = adData,
                vastErrorCode = code,
                enableSDKErrorReporting = adFiringEnabled[currentAdIndex],
            )

            // notify listeners
            val error = Error(msg)
            val adEventNotification =
                AdEventNotification(player?.errorEventType ?: AdEvent.Type.Other.Error, adData)
            adBaseManagerListener?.onEventErrorReceived(this, adEventNotification, error)
            adManagerModuleListeners.forEach {
                it.onEventErrorReceived(this, adEventNotification, error)
            }
        }
    }

    override fun notifyEvent(notification: AdEvent) {
        this.adBaseManagerListener?.onEventReceived(this, notification)
        adManagerModuleListeners.forEach {
            it.onEventReceived(this, notification)
        }
    }

    override fun notifyModuleEvent(moduleEvent: ModuleEvent) {
        adManagerModuleListeners.forEach {
            it.onModuleEventReceived(manager = this, moduleEvent = moduleEvent)
        }
    }

    internal fun getCurrentMacroContext(): MacroContext {
        // create a Player & Ad object
        val curTime = player?.getCurrentTime()
        var assetDuration = player?.getCurrentTime()
        // While an ad is playing, the player time is reported as the ad duration and the episode
        // duration is left null. Otherwise the player time is reported as the episode duration.
        val adDuration = if (currentAdIndex != -1 && adStateList[currentAdIndex] != AdEvent.Type.State.Completed) {
            assetDuration = null
            player?.getCurrentTime()
        } else {
            null
        }
        val adAssetUri = if (currentAdIndex != -1) {
            adsList[currentAdIndex].mediaUrlString
        } else {
            null
        }
        val adServingId = if (currentAdIndex != -1) {
            adsList[currentAdIndex].inlineAd?.inLine?.adServingId
        } else {
            null
        }
        // With no current ad, player capabilities, player state and ad type come from the
        // integrator's content player instead of the ad player.
        val playerCapabilities = if (currentAdIndex != -1) {
            player?.playerCapabilities
        } else {
            AdSDK.integratorContext?.getContentPlayer()?.getPlayerCapabilities()
        }
        val playerState = if (currentAdIndex != -1) {
            player?.playerState
        } else {
            AdSDK.integratorContext?.getContentPlayer()?.getPlayerState()
        }
        val adType = if (currentAdIndex != -1) {
            adsList[currentAdIndex].apparentAdType()
        } else {
            AdSDK.integratorContext?.getAdType()
        }
        val clientUA = player?.clientUA
        val serverSide = ServerSide.SERVER_ON_BEHALF_OF_A_CLIENT
        val currentMacroContext = MacroContext(
            adType = adType,
            episodeAssetDuration = assetDuration,
            episodeAssetPosition = curTime,
            adSequenceNumber = adCount,
            adAssetDuration = adDuration,
            clientUA = clientUA,
            adAssetUri = adAssetUri,
            playerState = playerState,
            playerCapabilities = playerCapabilities,
            adServingId = adServingId,
            serverSide = serverSide)

        // start from a copy of the macroContext input and apply the current values on top
        val resultingMacroContext = Utils.deepCopy(this.macroContext) ?: MacroContext()
        resultingMacroContext.updateContext(otherMacroContext = currentMacroContext)
        return resultingMacroContext
    }

    override fun onBuffering() {
        UtilsPhone.runIfOnMainThread { this.startBuffering() }
    }

    override fun onBufferingFinished() {
        UtilsPhone.runIfOnMainThread { stopBuffering() }
    }

    override fun onVolumeChanged(newVolume: Float) {
        UtilsPhone.runIfOnMainThread { syncVolume() }
    }

    override fun onEnded() {
        UtilsPhone.runIfOnMainThread { endCurrentAd() }
    }

    override fun onPause() {
        UtilsPhone.runIfOnMainThread { pausePlaying() }
    }

    override fun onPlay() {
        onResume()
    }

    override fun onResume() {
        UtilsPhone.runIfOnMainThread { resumePlaying() }
    }

    override fun onError(error: String) {
        UtilsPhone.runIfOnMainThread { notifyError(error, null) }
    }

    override fun onLoading(totalBytes: Int?) {
        UtilsPhone.runIfOnMainThread { startBufferingIfActive() }
    }

    override fun onLoadingFinished(bytesLoaded: Int?) {
        UtilsPhone.runIfOnMainThread { stopBufferingIfActive() }
    }

    override fun onSeekToTrackEnd(trackId: Int) {
    }
}
