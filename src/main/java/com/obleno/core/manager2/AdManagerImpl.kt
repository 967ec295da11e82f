/*
 * Runs a queue of ads through one ProxyPlayer. prepare() builds the player from settings, enqueues
 * every ad and moves to the first one. The player's callbacks come back through the
 * ProxyPlayerOutEventListener methods, and each is wrapped in an action object and passed to
 * UtilsPhone.runIfOnMainThread. The parallel lists adsList, adStateList, adStartedPlaying and
 * adDurationList share one index, and currentAdIndex is -1 whenever no ad is current.
 * advanceToNextAd() closes the current ad, passes over unusable ones and loads the next; past the
 * last ad it emits AllAdsCompleted and detaches from the player. Errors, skips and removals write
 * state into adStateList and then notify the base-manager listener, the manager listener and the
 * module listeners.
 */
package com.obleno.core.manager2

import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.ProxyPlayer
import com.ad.core.ProxyPlayerOutEventListener
import com.ad.core.adBaseManager.AdBaseManagerAdapter
import com.ad.core.adBaseManager.AdBaseManagerListener
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adManager.AdManager
import com.ad.core.adManager.AdManagerListener
import com.ad.core.adManager.AdManagerSettings
import com.ad.core.analytics.defaultAnalyticsParams
import com.ad.core.cache.AssetQuality
import com.ad.core.cache.CachePolicy
import com.ad.core.macro.MacroContext
import com.ad.core.module.AdDataForModules
import com.ad.core.module.AdManagerModuleListener
import com.ad.core.module.ModuleEvent
import com.ad.core.palSdk.PalNonceHandlerInterface
import com.ad.core.utils.common.extension.Double_UtilsKt
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.common.MediaPlayerState
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsCustomData
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.analytics.AnalyticsLifecycle
import com.obleno.common.extension.safeSetValue
import com.obleno.common.macro.VASTErrorCode
import com.obleno.core.events.AdModuleEvent
import com.obleno.core.manager.AbstractAdManager
import com.obleno.core.manager.AdEventNotification
import com.obleno.core.manager.BufferingController
import com.obleno.core.manager.VerificationRunnable
import com.obleno.core.player.AdPlayerFactory
import java.lang.ref.WeakReference

/**
 * noAdsErrorMap maps an ad count to URLs that are reported when that many ads are present. maxAds,
 * together with enableExpectedAdsReporting, sets how many ads were expected, so a shortfall at the
 * end of the queue is reported as empty ads. The superclass gets a fresh mutable copy of
 * initialAds as its working list, while initialAds itself is kept so each prepare() can restore
 * it.
 */
@Suppress(
    "RedundantSuspendModifier",
    "PointlessBooleanExpression",
    "EXPERIMENTAL_API_USAGE",
    "NO_ACTUAL_FOR_EXPECT",
    "UNUSED_VARIABLE",
    "USELESS_CAST",
    "unused",
    "SpellCheckingInspection",
    "PropertyName",
    "ConvertSecondaryConstructorToPrimary",
    "FunctionName",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "PrivatePropertyName",
    "DEPRECATION",
    "RemoveConstructorKeyword",
    "RedundantVisibilityModifier",
    "RedundantExplicitType",
    "MemberVisibilityCanBePrivate",
    "EXTENSION_SHADOWED_BY_MEMBER",
    "LocalVariableName",
    "VARIABLE_WITH_REDUNDANT_INITIALIZER",
    "RedundantQualifiedName"
)
internal class AdManagerImpl internal constructor(
    initialAds: List<AdDataForModules>,
    val noAdsErrorMap: Map<Int, List<String>>?,
    val maxAds: Int,
    val enableExpectedAdsReporting: Boolean
) : AbstractAdManager(initialAds.toMutableList()), AdManager, ProxyPlayerOutEventListener {

    // region Private Properties
    private val initialAds: List<AdDataForModules>

    // endregion

    // region Public Properties
    @VisibleForTesting
    override var adBaseManagerAdapter: AdBaseManagerAdapter? = null

    /**
     * Created anew by each prepare() and set to null by reset(); while it is null, every call
     * through the safe call on the player does nothing.
     */
    override var player: ProxyPlayer? = null

    // endregion

    // region Internal Properties
    internal var isListeningToAdPlayer: Boolean = false

    /**
     * Counts the ads that advanceToNextAd() moved onto for loading. It is reset to 0 in prepare()
     * and exposed as adCount in currentMacroContext. Ads passed over as NotUsed or PlaybackError
     * are not counted, but an ad whose media file was not found is.
     */
    private var loadCount: Int = 0

    /**
     * Set when advanceToNextAd() runs past the last ad and cleared by prepare(). While it is true,
     * finishAd() no longer seeks and skipAd() no longer advances an empty queue.
     */
    private var queueExhausted: Boolean = false

    /**
     * Read and cleared in advanceToNextAd(): when it is set, the next ad is started with play()
     * right after loading, provided playHasBeenCalled is also true.
     */
    var onEndedCalled: Boolean = false

    /**
     * Set by every play() and cleared by reset(); it gates the automatic play() in
     * advanceToNextAd().
     */
    var playHasBeenCalled: Boolean = false

    /**
     * Copied from settings in prepare(). A positive value takes precedence over assetQuality for
     * every ad; zero leaves the choice to assetQuality.
     */
    private var maxBitRate: Int = 0

    // endregion

    // region Lifecycle
    override var analyticsLifecycle: AnalyticsLifecycle? = null

    /**
     * Base macro values; currentMacroContext merges live player data into a copy of them.
     */
    override var macroContext: MacroContext? = null

    /**
     * Filled from adManagerSettings.videoViewId in prepare(), converted with toInt().
     */
    override var videoViewId: Int? = null

    override var palNonceHandler: PalNonceHandlerInterface? = null

    @VisibleForTesting
    internal var adBaseManagerListener: AdBaseManagerListener? = null

    @VisibleForTesting
    internal var adManagerListener: AdManagerListener? = null

    /**
     * A HashSet, so registering the same listener twice keeps one entry, and the order of
     * notification does not follow the order of registration.
     */
    @VisibleForTesting
    internal var adManagerModuleListeners = HashSet<AdManagerModuleListener>()

    override var adManagerSettings: AdManagerSettings? = null

    /**
     * Applied to each ad in prepare() only when maxBitRate is not positive.
     */
    var assetQuality: AssetQuality = AssetQuality.HIGH

    /**
     * Only CachePolicy.ASSETS is consulted here, as the cache hint passed to the player.
     */
    var cachePolicy: Set<CachePolicy> = emptySet()

    /**
     * Replaced by prepare() with a controller using the prepare callbacks, then by
     * advanceToNextAd() for each new ad. It is set to null once the queue is exhausted.
     */
    override var continuousPlay: BufferingController? = null

    // region Analytics
    override val analyticsCustomData: AnalyticsCustomData?
        get() = analyticsLifecycle?.customData

    /**
     * Passed to the player as enqueueEnabledHint; prepare() overwrites it whenever settings are
     * present.
     */
    var enqueueEnabled: Boolean = true

    /**
     * Holds this manager only through a WeakReference, so the runnable alone does not keep the
     * manager reachable.
     */
    override val verificationRunnable = VerificationRunnable(WeakReference(this))
    // endregion

    // endregion

    // region Internal Properties
    internal val currentMacroContext: MacroContext
        get() {
            // Each value below is chosen by whether an ad is current (currentAdIndex != -1). While
            // one is, the values come from the ad player and the ad data; while none is, they come
            // from the integrator's content player and adType.
            val player = this.player
            val contentTime = if (currentAdIndex != -1) {
                player?.currentTime
            } else {
                AdSDK.integratorContext?.contentPlayer?.currentTime
            }
            // mediaTime goes to adPlayHead and is the ad player's time only during an ad.
            // adPlaybackTime goes to mediaPlayHead and is the content player's time only between
            // ads. So each of the two is null in the other case.
            val mediaTime = if (currentAdIndex != -1) {
                player?.currentTime
            } else null
            val adPlaybackTime = if (currentAdIndex == -1) {
                AdSDK.integratorContext?.contentPlayer?.currentTime
            } else null
            val localMediaFile = if (currentAdIndex != -1) {
                adsList[currentAdIndex].mediaUrlString
            } else null
            val ASID = if (currentAdIndex != -1) {
                adsList[currentAdIndex].inlineAd?.inLine?.adServingId
            } else null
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
            val adTypeIfKnown = if (currentAdIndex != -1) {
                adsList[currentAdIndex].apparentAdType()
            } else {
                AdSDK.integratorContext?.adType
            }
            // clientUA always comes from the ad player, even between ads.
            val clientUA = player?.clientUA
            // adCount is the number of ads loaded since prepare(), for example 2 while the second
            // loaded ad is playing.
            val adCount = loadCount

            val context = MacroContext(
                contentPlayHead = contentTime,
                mediaPlayHead = adPlaybackTime,
                adCount = adCount,
                adType = adTypeIfKnown,
                clientUA = clientUA,
                playerState = playerState,
                adPlayHead = mediaTime,
                assetUri = localMediaFile,
                adServingId = ASID,
                playerCapabilities = playerCapabilities
            )

            // The live values are merged into the result of Utils.deepCopy(macroContext), or into
            // an empty MacroContext when that gives null, rather than into macroContext itself.
            var _macroContext = Utils.deepCopy(macroContext) ?: MacroContext()
            _macroContext.updateContext(context)
            return _macroContext
        }
    // endregion

    // region Public Properties
    override val currentTime: Double
        get() {
            // 0.0 when no player exists.
            return this.player?.currentTime ?: 0.0
        }
    // endregion

    // region Public Functions
    override fun checkVolume() {
        // 0f stands in for the volume when no player is set.
        val volume = this.player?.volume ?: 0f
        val masterVolume = getMasterVolume()

        // Acts only when the master volume has changed since it was last recorded. It then passes
        // the player's own volume to SetVolumeLambda, so repeated calls with an unchanged system
        // volume do nothing.
        if (systemVolume != masterVolume) {
            systemVolume = masterVolume
            UtilsPhone.runIfOnMainThread(SetVolumeLambda(this, volume))
        }
    }

    /**
     * Each player callback in this group does no work itself: it wraps the call in an action
     * object bound to this manager and hands it to UtilsPhone.runIfOnMainThread.
     */
    override fun onBuffering() {
        UtilsPhone.runIfOnMainThread(StartBufferingLambda(this))
    }

    override fun onBufferingFinished() {
        UtilsPhone.runIfOnMainThread(StopBufferingLambda(this))
    }

    override fun onEnded() {
        UtilsPhone.runIfOnMainThread(EndCurrentAdLambda(this))
    }

    override fun onError(message: String?, playerError: MediaPlayerState.PlayerError) {
        UtilsPhone.runIfOnMainThread(ErrorNotifyLambda(this, message, playerError))
    }

    override fun onLoading(prefetchableAdsCount: Int?) {
        UtilsPhone.runIfOnMainThread(PreparingForPlayLambda(this, prefetchableAdsCount))
    }

    override fun onLoadingFinished(prefetchableAdsCount: Int?) {
        UtilsPhone.runIfOnMainThread(ReadyForPlayAction(this, prefetchableAdsCount))
    }

    override fun onPause() {
        UtilsPhone.runIfOnMainThread(PauseAction(this))
    }

    override fun onPlay() {
        UtilsPhone.runIfOnMainThread(PlayAction(this))
    }

    override fun onResume() {
        UtilsPhone.runIfOnMainThread(ResumeAction(this))
    }

    /**
     * trackIndex is ignored, and the current ad is ended via EndCurrentAdAction. skipAd(error) and
     * finishAd() also route through here.
     */
    override fun onSeekToTrackEnd(trackIndex: Int) {
        UtilsPhone.runIfOnMainThread(EndCurrentAdAction(this))
    }

    override fun onSkipAd(error: Error) {
        UtilsPhone.runIfOnMainThread(SkipAdWithErrorAction(this, error))
    }

    /**
     * The error, possibly null, is passed on to ErrorOrEndAction.
     */
    override fun onSkipFromPlayer(e: Error?) {
        UtilsPhone.runIfOnMainThread(ErrorOrEndAction(e, this))
    }

    /**
     * trackIndex is ignored here as well; the action bound to this manager decides what to end and
     * what to play.
     */
    override fun onTrackChanged(trackIndex: Int) {
        UtilsPhone.runIfOnMainThread(EndAndPlayNextAction(this))
    }

    override fun onVolumeChanged(newVolume: Float) {
        UtilsPhone.runIfOnMainThread(SetVolumeLambda(this, newVolume))
    }

    /**
     * Firing is enabled for every index.
     */
    override fun isAdFiringEnabled(index: Int): Boolean {
        return true
    }
    // endregion

    // region Functions
    @VisibleForTesting
    override fun addAd(adData: AdDataForModules) {
        // Logged before any list is changed.
        val analyticsParams = this.defaultAnalyticsParams(adData, null).toMutableMap()

        AdSDK.analytics?.log(
            event = AnalyticsEvent(
                name = "ad-manager-add-ad",
                component = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params = analyticsParams,
                customParams = this.analyticsLifecycle?.customData?.params?.toMap()
            )
        )

        // Inserted at currentAdIndex + 1 so it plays next. With current index 2 it lands at 3 and
        // every later ad shifts up by one; with no current ad (-1) it goes to index 0.
        this.adsList.add(this.currentAdIndex + 1, adData)
        this.adStateList.add(this.currentAdIndex + 1, AdEvent.Type.State.Initialized)
        this.adStartedPlaying.add(this.currentAdIndex + 1, false)
        this.adDurationList.add(null)
        // Modules hear AdAdded before all listeners get the Initialized state for the new ad.
        notifyModuleEvent(
            AdModuleEvent(
                type = AdEvent.Type.Other.AdAdded,
                sender = this,
                ad = adData
            )
        )
        notifyEvent(
            AdEventNotification(AdEvent.Type.State.Initialized, adData)
        )
        // The player gets the same index, with an empty string when the ad has no media URL.
        this.player?.enqueue(adData.mediaUrlString ?: "", this.currentAdIndex + 1)
    }

    fun addModuleListener(listener: AdManagerModuleListener) {
        this.adManagerModuleListeners.add(listener)
    }

    // Returns false when there is nothing left to play; logs a play request made before prepare().
    internal fun checkIfAdCanBePlayed(): Boolean {
        // Nothing prepared and nothing queued: advanceToNextAd() then sees -1 == size - 1 for the
        // empty list and takes the end-of-queue path, emitting AllAdsCompleted, so play() stops
        // here.
        if (this.currentAdIndex == -1 && this.adsList.isEmpty() && !this.queueExhausted) {
            advanceToNextAd()
            return false
        }

        // A current ad that has already failed is moved past before playing.
        if (this.currentAdIndex != -1 && this.adStateList[this.currentAdIndex] == AdEvent.Type.State.PlaybackError) {
            advanceToNextAd()
        }

        // Still no current ad, for example because the queue just ended on a failed last ad. The
        // request is then only logged as made without prepare, and true is still returned.
        if (this.currentAdIndex == -1) {
            val analyticsParams = this.defaultAnalyticsParams(null, null).toMutableMap()
            AdSDK.analytics?.log(
                event = AnalyticsEvent(
                    name = "ad-manager-play-no-prepare",
                    component = "INTEGRATION",
                    level = AnalyticsCollector.Level.INFO,
                    params = analyticsParams,
                    customParams = this.analyticsLifecycle?.customData?.params?.toMap()
                )
            )
        }
        return true
    }

    internal fun endCurrentAd(playedToEnd: Boolean?) {
        // Does nothing unless attached to the player, so end callbacks that arrive after the queue
        // finished or before prepare() are dropped.
        if (this.isListeningToAdPlayer) {
            if (this.currentAdIndex != -1) {
                // Played to the end: quartiles are checked against the full duration, so all
                // reached positions fire. Otherwise only the positions reached by now are checked.
                if (playedToEnd == true) {
                    checkCurrentAdQuartiles(getCurrentAdDuration())
                } else {
                    checkNow()
                }
                // Recording stops before the final checkNow(). DidFinishPlaying is reported only
                // for an ad that actually started, while advanceToNextAd() then marks the ad
                // Completed, or PlaybackError if it failed.
                this.continuousPlay?.stopRecordingContinuousPlay()
                checkNow()
                if (this.adStartedPlaying[this.currentAdIndex]) {
                    updateState(AdEvent.Type.State.DidFinishPlaying)
                }
            }
            advanceToNextAd()
        }
    }

    /**
     * logPause, logPlay and logResume differ only in the event name. Each logs the ad's default
     * analytics params with the lifecycle's custom params.
     */
    internal fun logPause(ad: AdDataForModules?) {
        val analyticsParams = this.defaultAnalyticsParams(ad, null).toMutableMap()
        AdSDK.analytics?.log(
            event = AnalyticsEvent(
                name = "ad-manager-pause",
                component = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params = analyticsParams,
                customParams = this.analyticsLifecycle?.customData?.params?.toMap()
            )
        )
    }

    internal fun logPlay(ad: AdDataForModules?) {
        val analyticsParams = this.defaultAnalyticsParams(ad, null).toMutableMap()
        AdSDK.analytics?.log(
            event = AnalyticsEvent(
                name = "ad-manager-play",
                component = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params = analyticsParams,
                customParams = this.analyticsLifecycle?.customData?.params?.toMap()
            )
        )
    }

    internal fun logResume(ad: AdDataForModules?) {
        val analyticsParams = this.defaultAnalyticsParams(ad, null).toMutableMap()
        AdSDK.analytics?.log(
            event = AnalyticsEvent(
                name = "ad-manager-resume",
                component = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params = analyticsParams,
                customParams = this.analyticsLifecycle?.customData?.params?.toMap()
            )
        )
    }

    internal fun playCurrentAd() {
        // Runs once per ad: adStartedPlaying guards it, so a second start callback for the same
        // index does nothing.
        if (this.isListeningToAdPlayer) {
            val index = this.currentAdIndex
            if (index != -1 && this.adStartedPlaying.getOrNull(index) != true) {
                val currentAd = this.adsList.getOrNull(index)
                // The current index is passed as the ad-count key, so noAdsErrorMap's entry for
                // that number is reported; for example, index 0 looks up key 0.
                reportNoAdUrls(index)
                this.adStateList.safeSetValue(index, AdEvent.Type.State.DidStartPlaying)
                this.adStartedPlaying.safeSetValue(index, true)
                // A duration that is already stored is kept; otherwise the player's duration at
                // start is recorded, which may be null.
                if (this.adDurationList.getOrNull(index) == null) {
                    this.adDurationList.safeSetValue(index, this.player?.duration)
                }
                // Progress positions are registered from the duration recorded above. Impressions
                // are reported before listeners hear DidStartPlaying.
                currentAd?.let { this.quartileTracker.addProgressPositions(it, getCurrentAdDuration()) }
                this.continuousPlay?.startRecordingContinuousPlay()
                checkNow()
                currentAd?.let { this.impressionsAndTrackingsReporting.reportImpressions(this, it, true) }
                notifyEvent(AdEventNotification(AdEvent.Type.State.DidStartPlaying, currentAd))
            }
        }
    }

    fun advanceToNextAd() {
        // Closes the current ad: a failed one is re-notified as PlaybackError, and any other is
        // marked Completed. The range check skips this when nothing is current (-1).
        if (this.currentAdIndex in 0..this.adsList.size - 1) {
            if (this.adStateList[this.currentAdIndex] == AdEvent.Type.State.PlaybackError) {
                updateState(AdEvent.Type.State.PlaybackError)
            } else {
                updateState(AdEvent.Type.State.Completed)
            }
        }

        // The current ad is the last one, or the list is empty and nothing is current, so the
        // queue ends here.
        if (this.currentAdIndex == this.adsList.size - 1) {
            // Worked case: maxAds 5, three ads, at index 2. Since 2 < 4, the URLs under
            // noAdsErrorMap[3] are reported, then EmptyAd is sent and an empty-ad URL is reported
            // 5 - 3 = 2 times. With reporting disabled or maxAds 0, only noAdsErrorMap's entry for
            // the ad count is reported.
            if (enableExpectedAdsReporting && maxAds > 0 && this.currentAdIndex < this.maxAds - 1) {
                this.noAdsErrorMap?.get(this.adsList.size)?.let {
                    reportEmptyAd(this.adsList.getOrNull(this.currentAdIndex))
                    it.forEach { url ->
                        this.impressionsAndTrackingsReporting.reportNoAdUrl(sender = this, urlString = url)
                    }
                }

                repeat(this.maxAds - this.adsList.size) {
                    notifyEvent(AdEventNotification(AdEvent.Type.Other.EmptyAd, null))
                    this.impressionsAndTrackingsReporting.reportEmptyAdUrl(sender = this)
                }
            } else {
                reportNoAdUrls(this.adsList.size)
            }

            // Teardown runs in this order: the index goes back to -1, AllAdsCompleted is sent,
            // monitoring stops and the buffering controller is dropped. The queue is then marked
            // exhausted, and the manager detaches from and resets the player, so endCurrentAd()
            // and playCurrentAd() ignore later callbacks.
            this.currentAdIndex = -1
            notifyEvent(AdEventNotification(AdEvent.Type.State.AllAdsCompleted, null))
            stopMonitoring()
            continuousPlay = null
            this.queueExhausted = true
            this.player?.removeListener(this)
            this.isListeningToAdPlayer = false
            this.player?.reset()
            return
        }

        // Moving to the next index also refreshes systemVolume, which checkVolume() later compares
        // against.
        this.currentAdIndex++
        systemVolume = getMasterVolume()
        isMute = this.player?.volume == 0f || this.systemVolume == 0
        // Let's make that clear
        // mute status is true if
        // - the media player is at volume zero (currently playing per the provided AdPlayer objects).
        // - the system is at volume zero, irrespective of whether the app has programmatically set the player at a non-zero volume.

        if (this.adStateList[this.currentAdIndex] == AdEvent.Type.State.NotUsed) {
            // An ad marked NotUsed, for instance by reset() or by skipping an ad that never
            // started, has its trackings reported and is passed over by recursing. Each recursion
            // either loads an ad or ends the queue.
            reportCurrentAdTrackings()
            advanceToNextAd()
            return
        }

        if (this.adStateList[this.currentAdIndex] == AdEvent.Type.State.PlaybackError) {
            // A failed ad is passed over without reporting trackings. For example, states
            // [Completed, PlaybackError, Initialized] move the index from 0 through 1 to 2.
            advanceToNextAd()
            return
        }

        // Each ad gets its own BufferingController with the per-ad callbacks, replacing the one
        // from prepare().
        this.continuousPlay = BufferingController(
            bufferingStartCallback = BufferingStartCallback(this),
            bufferingEndCallback = BufferingEndCallback(this)
        )

        // Reporting and quartile state from the previous ad are cleared before the new ad loads.
        this.impressionsAndTrackingsReporting.cleanup()
        this.quartileTracker.cleanup()

        this.loadCount += 1

        // The next step depends on how far the player already got with this ad. Initialized needs
        // a load, PreparingForPlay resumes buffering tracking, and ReadyForPlay only fires the
        // Loaded position; any other state needs nothing.
        if (this.adsList[this.currentAdIndex].hasFoundMediaFile) {
            when (this.adStateList[this.currentAdIndex]) {
                AdEvent.Type.State.Initialized -> {
                    this.player?.load(this.adsList[this.currentAdIndex].mediaUrlString ?: "")
                }
                AdEvent.Type.State.PreparingForPlay -> {
                    continuousPlay?.startBuffering()
                }
                AdEvent.Type.State.ReadyForPlay -> {
                    quartileTracker.newPositionReached(AdEvent.Type.Position.Loaded)?.let { actions ->
                        reportPositions(actions)
                    }
                }
                else -> {}
            }

            // An end signal recorded earlier chains straight into play() for the new ad, provided
            // play() was requested before.
            if (this.onEndedCalled) {
                onEndedCalled = false
                if (playHasBeenCalled) {
                    play()
                }
            }
        } else {
            // No media file: the ad is failed with FILE_NOT_FOUND, its state is overwritten with
            // Unknown, and the queue advances again.
            this.notifyError(message = null, vastErrorCode = VASTErrorCode.FILE_NOT_FOUND)
            this.updateState(AdEvent.Type.State.Unknown)
            this.advanceToNextAd()
        }
    }

    override fun notifyEvent(event: AdEvent) {
        // The same event goes to three kinds of listener in a fixed order: the base-manager
        // listener, the manager listener, then every module listener.
        this.adBaseManagerListener?.onEventReceived(this, event)
        this.adManagerListener?.onEventReceived(this, event)
        this.adManagerModuleListeners.forEach { it.onEventReceived(this, event) }
    }

    override fun notifyModuleEvent(moduleEvent: ModuleEvent) {
        // Module events go only to module listeners.
        this.adManagerModuleListeners.forEach { it.onModuleEventReceived(this, moduleEvent) }
    }

    override fun pause() {
        // With nothing prepared the call is only logged. It then falls through to the state check,
        // which sees Unknown and leaves the player alone.
        if (currentAdIndex == -1) {
            val analyticsParams = this.defaultAnalyticsParams(null, null).toMutableMap()
            AdSDK.analytics?.log(
                event = AnalyticsEvent(
                    name = "ad-manager-pause-no-prepare",
                    component = "INTEGRATION",
                    level = AnalyticsCollector.Level.INFO,
                    params = analyticsParams,
                    customParams = this.analyticsLifecycle?.customData?.params?.toMap()
                )
            )
        }
        this.player?.apply {
            //Let's allow pauses only while playing an ad.
            val adState = if (currentAdIndex == -1) {
                AdEvent.Type.State.Unknown
            } else {
                adStateList[currentAdIndex]
            }
            // Only states where an ad is active, loading or buffering allow a pause. For example,
            // DidPausePlaying, Completed or Initialized leave the call unanswered.
            if (adState == AdEvent.Type.State.DidStartPlaying
                || adState == AdEvent.Type.State.DidResumePlaying
                || adState == AdEvent.Type.State.PreparingForPlay
                || adState == AdEvent.Type.State.ReadyForPlay
                || adState == AdEvent.Type.State.WillStartBuffering
                || adState == AdEvent.Type.State.DidFinishBuffering
            ) {
                // Inside apply, this is the ProxyPlayer, so this pauses the player, not the
                // manager.
                this.pause()
            }
        }
    }

    override fun play() {

        // Recorded before the checks so that a later onEndedCalled chain in advanceToNextAd() can
        // start the next ad.
        this.playHasBeenCalled = true
        if (!checkIfAdCanBePlayed()) return

        this.player?.apply {
            val adState = if (currentAdIndex == -1) {
                AdEvent.Type.State.Unknown
            } else {
                adStateList[currentAdIndex]
            }

            // Only an ad that has not yet begun, with the player at time 0.0, is started; resuming
            // a paused ad goes through resume(). currentTime here is the player's.
            if ((adState == AdEvent.Type.State.Initialized
                        || adState == AdEvent.Type.State.PreparingForPlay
                        || adState == AdEvent.Type.State.ReadyForPlay)
                && this.currentTime == 0.0
            ) {
                // Again the ProxyPlayer's play().
                this.play()
            }
        }
    }

    override fun prepare() {
        // Logged before any state changes.
        val analyticsParams = this.defaultAnalyticsParams(null, null).toMutableMap()

        AdSDK.analytics?.log(
            event = AnalyticsEvent(
                name = "ad-manager-prepare",
                component = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params = analyticsParams,
                customParams = this.analyticsLifecycle?.customData?.params?.toMap()
            )
        )

        // Restores the ad list from initialAds, discarding any adds and removals since the last
        // prepare().
        this.adsList.clear()
        this.adsList.addAll(this.initialAds)

        // A player from an earlier prepare() stops calling back into this manager before a new one
        // is created.
        if (this.isListeningToAdPlayer) {
            this.player?.removeListener(this)
            this.isListeningToAdPlayer = false
        }

        // Settings values override the current fields only when present; missing ones keep their
        // earlier values.
        adManagerSettings?.cachePolicy?.also { cachePolicy = it }
        adManagerSettings?.assetQuality?.also { assetQuality = it }
        adManagerSettings?.let { enqueueEnabled = it.enqueueEnabled }
        adManagerSettings?.videoViewId?.also { videoViewId = it.toInt() }
        adManagerSettings?.maxBitRate?.also { maxBitRate = it.toInt() }

        // Non-positive timeouts become null, so no timeout is passed.
        val timeoutIntervalForResources = adManagerSettings?.timeoutIntervalForResources?.takeIf { it > 0.0 }

        val cacheAssetsHint = CachePolicy.ASSETS in cachePolicy
        val enqueueEnabledHint = this.enqueueEnabled


        // Without settings, the internal player is used. With settings, a mediaPlayerStateInstance
        // comes first, then an adPlayerInstance that first receives the cache and enqueue hints,
        // and only then the internal player with the audio-focus flag. The timeout reaches only
        // the internal player.
        this.player = if (adManagerSettings == null) {
            ProxyPlayer(
                AdPlayerFactory.tryToGetInternalAdPlayerInstance(
                    cacheAssetsHint = cacheAssetsHint,
                    enqueueEnabledHint = enqueueEnabledHint,
                    timeoutIntervalForResources = timeoutIntervalForResources
                )
            )
        } else {
            when {
                adManagerSettings!!.mediaPlayerStateInstance != null -> {
                    ProxyPlayer(adManagerSettings!!.mediaPlayerStateInstance!!)
                }
                adManagerSettings!!.adPlayerInstance != null -> {
                    ProxyPlayer(
                        adManagerSettings!!.adPlayerInstance!!.apply {
                            setCacheAssetsHint(cacheAssetsHint)
                            setEnqueueEnabledHint(enqueueEnabledHint)
                        }
                    )
                }
                else -> {
                    ProxyPlayer(
                        AdPlayerFactory.tryToGetInternalAdPlayerInstance(
                            cacheAssetsHint = cacheAssetsHint,
                            enqueueEnabledHint = enqueueEnabledHint,
                            timeoutIntervalForResources = timeoutIntervalForResources,
                            automaticallyManageAudioFocus = adManagerSettings!!.automaticallyManageAudioFocus
                        )
                    )
                }
            }
        }

        // Worked case: maxBitRate 2000 sets preferredMaxBitRate 2000 on every ad; maxBitRate 0
        // sets assetQuality (HIGH by default) instead.
        this.adsList.forEach {
            if (maxBitRate > 0) {
                it.preferredMaxBitRate = maxBitRate
            } else {
                it.assetQuality = assetQuality
            }
        }
        // Buffering during prepare uses the prepare callbacks until advanceToNextAd() installs the
        // per-ad ones.
        this.continuousPlay = BufferingController(
            bufferingStartCallback = PrepareBufferingStartCallback(this),
            bufferingEndCallback = PrepareBufferingEndCallback(this)
        )
        this.systemVolume = getMasterVolume()

        // FirstAdWillInitialize is sent before the per-ad Initialized events.
        notifyEvent(AdEventNotification(AdEvent.Type.State.FirstAdWillInitialize, null))
        this.currentAdIndex = -1
        this.loadCount = 0
        this.queueExhausted = false

        // The three parallel lists are rebuilt to one entry per ad: Initialized, not started, no
        // duration. Each ad's Initialized state is announced.
        this.adStateList.clear()
        this.adStartedPlaying.clear()
        this.adDurationList.clear()
        for (i in 0 until this.adsList.size) {
            this.adStateList.add(AdEvent.Type.State.Initialized)
            this.adStartedPlaying.add(false)
            this.adDurationList.add(null)
            notifyEvent(AdEventNotification(this.adStateList[i], this.adsList[i]))
        }
        // The listener is attached with the instance ids of initialAds before anything is
        // enqueued. isListeningToAdPlayer then enables endCurrentAd() and playCurrentAd().
        this.player?.addListener(this, this.initialAds.map { it.instanceId })

        this.isListeningToAdPlayer = true

        // Each ad is enqueued at its own index, with an empty string for a missing URL.
        for (i in 0 until this.adsList.size) {
            this.player?.enqueue(this.adsList[i].mediaUrlString ?: "", i)
        }

        notifyModuleEvent(AdModuleEvent(AdEvent.Type.Other.Prepare, this))
        startMonitoring()

        // A non-empty queue loads its first ad right away. An empty one only reports ReadyForPlay
        // and waits for play() to end it.
        if (this.adsList.isNotEmpty()) {
            advanceToNextAd()
        } else {
            notifyEvent(AdEventNotification(AdEvent.Type.State.ReadyForPlay, null))
        }
    }

    /**
     * Removes a specific item from the internal pool of ads.
     * @param adData the specified ad data.
     * @return nothing.
     */
    @VisibleForTesting
    internal fun removeAd(adData: AdDataForModules) {
        val analyticsParams = this.defaultAnalyticsParams(adData, null).toMutableMap()
        AdSDK.analytics?.log(
            event = AnalyticsEvent(
                name = "ad-manager-remove-ad",
                component = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params = analyticsParams,
                customParams = this.analyticsLifecycle?.customData?.params?.toMap()
            )
        )
        // Ads are matched by equality; an ad that is not in the list is only logged.
        val index = this.adsList.indexOf(adData)
        if (index != -1) {
            // Removing the current ad first skips it, so its state and tracking are settled before
            // its slot disappears.
            if (this.currentAdIndex == index) {
                skipAdInternal(true)
            }

            // The player is dequeued at the same index, and all four lists drop that slot so they
            // stay aligned.
            this.player?.dequeue(index)
            this.adsList.removeAt(index)
            this.adStateList.removeAt(index)
            this.adStartedPlaying.removeAt(index)
            this.adDurationList.removeAt(index)

            // Keeps currentAdIndex on the same ad: with current index 3, removing index 1 gives 2.
            if (this.currentAdIndex >= index) {
                this.currentAdIndex -= 1
            }

            notifyModuleEvent(
                AdModuleEvent(
                    type = AdEvent.Type.Other.AdRemoved,
                    sender = this,
                    ad = adData
                )
            )
        }
    }

    override fun removeAdBaseManagerAdapter() {
        adBaseManagerAdapter = null
    }

    override fun removeAdBaseManagerListener() {
        adBaseManagerListener = null
    }

    override fun removeAdManagerListener() {
        adManagerListener = null
    }

    override fun reset() {
        val currentAd = this.adsList.getOrNull(this.currentAdIndex)
        val analyticsParams = this.defaultAnalyticsParams(currentAd, null).toMutableMap()
        AdSDK.analytics?.log(
            event = AnalyticsEvent(
                name = "ad-manager-reset",
                component = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params = analyticsParams,
                customParams = this.analyticsLifecycle?.customData?.params?.toMap()
            )
        )

        // Cleared so that no automatic play() follows later ends.
        this.playHasBeenCalled = false

        this.player?.run {
            // Every ad after the current one is marked NotUsed, so if the queue advances they are
            // passed over with their trackings reported.
            if (this@AdManagerImpl.currentAdIndex != -1) {
                for (i in this@AdManagerImpl.currentAdIndex + 1 until adsList.size) {
                    this@AdManagerImpl.adStateList[i] = AdEvent.Type.State.NotUsed
                }
            }
            // finishAd(false, false) marks the current ad DidSkip or NotUsed and, unless the queue
            // is exhausted, ends it through onSeekToTrackEnd(). The player is then reset, released
            // and dropped, so player calls do nothing until the next prepare().
            finishAd(false, false)
            this.reset()
            this.release()
            this@AdManagerImpl.player = null
        }
    }

    override fun resume() {
        this.player?.apply {
            //Let's allow resuming only while an ad is paused, preparing or buffering.
            val adState = if (currentAdIndex == -1) {
                AdEvent.Type.State.Unknown
            } else {
                adStateList[currentAdIndex]
            }

            // Resuming is allowed from a pause and from loading or buffering states.
            // DidStartPlaying and DidResumePlaying are excluded, so resuming a playing ad does
            // nothing.
            if (adState == AdEvent.Type.State.DidPausePlaying
                || adState == AdEvent.Type.State.PreparingForPlay
                || adState == AdEvent.Type.State.ReadyForPlay
                || adState == AdEvent.Type.State.WillStartBuffering
                || adState == AdEvent.Type.State.DidFinishBuffering
            ) {
                this.play()
            }
        }
    }

    override fun setAnalyticsCustomData(newCustomData: AnalyticsCustomData?) {
        // Keeps the existing lifecycle id when there is one and only swaps the custom data;
        // otherwise it creates a lifecycle from the custom data alone.
        this.analyticsLifecycle?.let {
            this.analyticsLifecycle = AnalyticsLifecycle(
                customData = newCustomData,
                id = it.id
            )
        } ?: run {
            this.analyticsLifecycle = AnalyticsLifecycle(customData = newCustomData)
        }
    }

    override fun setAdapter(adapter: AdBaseManagerAdapter) {
        this.adBaseManagerAdapter = adapter
    }

    override fun setListener(listener: AdBaseManagerListener) {
        this.adBaseManagerListener = listener
    }

    override fun setListener(listener: AdManagerListener) {
        this.adManagerListener = listener
    }

    override fun getListener(): AdManagerListener? = adManagerListener

    override fun skipAd(error: Error) {
        // Without a player the call is dropped. With a valid current ad, the error is reported
        // against it as GENERAL_LINEAR_ERROR and the ad is ended. With nothing queued and the
        // queue not yet ended, advancing ends the queue.
        if (player == null) {
            return
        }
        if (currentAdIndex != -1 && currentAdIndex < adsList.count()) {
            notifyError(error.message, VASTErrorCode.GENERAL_LINEAR_ERROR)
            onSeekToTrackEnd(currentAdIndex)
        } else if (adsList.isEmpty() && !queueExhausted) {
            advanceToNextAd()
        }
    }

    override fun skipAd() {
        // Public skips count as method calls, so finishAd() seeks the player directly.
        skipAdInternal(isMethodCall = true)
    }


    fun updateState(state: AdEvent.Type.State) {
        // Only the current ad is updated; with currentAdIndex -1 nothing is stored or sent.
        // Setting DidStartPlaying also flags the ad as started, which later decides between
        // DidSkip and NotUsed in finishAd().
        if (this.currentAdIndex != -1) {
            this.adStateList.safeSetValue(this.currentAdIndex, state)

            if (state == AdEvent.Type.State.DidStartPlaying) {
                this.adStartedPlaying.safeSetValue(this.currentAdIndex, true)
            }

            // An index past the end of the list ends the call without notifying.
            val currentAd = this.adsList.getOrNull(this.currentAdIndex) ?: return

            notifyEvent(
                AdEventNotification(
                    event = state,
                    ad = currentAd
                )
            )
        }
    }
    // endregion


    // region Internal Functions
    @Suppress("MemberVisibilityCanBePrivate")
    fun skipAdInternal(isMethodCall: Boolean) {
        // A skip with no current ad is additionally logged as an integration issue. The general
        // skip event is then logged and finishAd() runs in every case.
        if (this.currentAdIndex == -1) {
            val analyticsParams = this.defaultAnalyticsParams(null, null).toMutableMap()
            AdSDK.analytics?.log(
                event = AnalyticsEvent(
                    name = "ad-manager-skip-no-prepare",
                    component = "INTEGRATION",
                    level = AnalyticsCollector.Level.INFO,
                    params = analyticsParams,
                    customParams = this.analyticsLifecycle?.customData?.params?.toMap()
                )
            )
        }
        val currentAd = this.adsList.getOrNull(this.currentAdIndex)
        val analyticsParams = this.defaultAnalyticsParams(currentAd, null).toMutableMap()
        AdSDK.analytics?.log(
            event = AnalyticsEvent(
                name = "ad-manager-skip",
                component = "ADREN",
                level  = AnalyticsCollector.Level.INFO,
                params = analyticsParams,
                customParams = this.analyticsLifecycle?.customData?.params?.toMap()
            )
        )
        finishAd(isMethodCall = isMethodCall, isSkip = true)

    }

    fun finishAd(isMethodCall: Boolean, isSkip: Boolean) {
        // All of this needs a player; without one the call does nothing.
        this.player?.run {
            if (this@AdManagerImpl.currentAdIndex != -1) {
                // An ad that started becomes DidSkip; one that never started becomes NotUsed,
                // which advanceToNextAd() passes over.
                if (this@AdManagerImpl.adStartedPlaying[this@AdManagerImpl.currentAdIndex]) {
                    this@AdManagerImpl.adStateList[this@AdManagerImpl.currentAdIndex] =
                        AdEvent.Type.State.DidSkip
                } else {
                    this@AdManagerImpl.adStateList[this@AdManagerImpl.currentAdIndex] =
                        AdEvent.Type.State.NotUsed
                }

                // Only skips report trackings and log the playhead in milliseconds along with
                // whether the ad had a skip offset.
                if (isSkip) {
                    this@AdManagerImpl.reportCurrentAdTrackings()
                    val currentAd = this@AdManagerImpl.adsList.getOrNull(
                        this@AdManagerImpl.currentAdIndex
                    )
                    val analyticsParams = this@AdManagerImpl.defaultAnalyticsParams(
                        currentAd, null
                    ).toMutableMap().apply {
                        this@AdManagerImpl.player?.let {
                            put("playhead", Double_UtilsKt.toMillisecondsTimestamp(it.currentTime))
                        }
                        put("skippable", currentAd?.skipOffset != null)
                    }
                    AdSDK.analytics?.log(
                        event = AnalyticsEvent(
                            name = "ad-manager-skip-ad",
                            component = "ADREN",
                            level = AnalyticsCollector.Level.INFO,
                            params = analyticsParams,
                            customParams = this@AdManagerImpl.analyticsLifecycle?.customData?.params?.toMap()
                        )
                    )
                }

                // After the queue has ended nothing is seeked. A direct method call seeks the
                // player to the track end itself; otherwise the end goes through
                // onSeekToTrackEnd() and its action.
                if (!this@AdManagerImpl.queueExhausted) {
                    if (isMethodCall) {
                        this.seekToTrackEnd()
                    } else {
                        this@AdManagerImpl.onSeekToTrackEnd(this@AdManagerImpl.currentAdIndex)
                    }
                }
            } else {
                // No current ad: an empty queue that is not yet exhausted is ended by advancing.
                if (adsList.isEmpty() && !queueExhausted) {
                    advanceToNextAd()
                }
            }
        }
    }

    internal fun notifyError(message: String?, vastErrorCode: VASTErrorCode?) {
        // The message falls back to the VAST code's description, then to "Unknown error".
        val errorMessage = message ?: vastErrorCode?.errorDescription() ?: "Unknown error"
        val regex = "((?:(?:https?|ftp|file)://|www\\.|ftp\\.)(?:\\([-A-Z0-9+&@#/%=~_|\$?!:,.]*\\)|[-A-Z0-9+&@#/%=~_|\$?!:,.])*(?:\\([-A-Z0-9+&@#/%=~_|\$?!:,.]*\\)|[A-Z0-9+&@#/%=~_|$]))".toRegex(
            options = setOf(
                RegexOption.MULTILINE,
                RegexOption.IGNORE_CASE,
                RegexOption.DOT_MATCHES_ALL
            )
        )
        val matchedUrl = regex.find(input = message ?: "")?.groupValues?.firstOrNull()
        // If that URL equals some ad's mediaUrlString, the error is pinned to that ad. Otherwise
        // the ad is null and notifyErrorInternal() falls back to the current ad.
        val currentAd = matchedUrl?.let { adsList.firstOrNull { it.mediaUrlString == matchedUrl } }

        notifyErrorInternal(currentAd, errorMessage, vastErrorCode)
    }

    internal fun notifyErrorInternal(ad: AdDataForModules?, errorMessage: String, vastErrorCode: VASTErrorCode?) {
        // Without an explicit ad the current one is used. An explicit ad replaces adIndex with its
        // position in adsList.
        var adIndex: Int = this.currentAdIndex
        val safeAd: AdDataForModules? = if (ad == null && adIndex != -1)
            adsList[adIndex]
        else
            ad

        if (ad != null)
            adIndex = adsList.indexOf(ad)

        // Analytics always carry the playback error code, the message cut to 200 characters, and
        // the VAST code, which is GENERAL_LINEAR_ERROR when none is given.
        val analyticsParams = this.defaultAnalyticsParams(safeAd, null).toMutableMap().apply {
            this["error"] = SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString()
            this["errorMessage"] = errorMessage.take(n = 200)
            this["vastError"] = (vastErrorCode ?: VASTErrorCode.GENERAL_LINEAR_ERROR).toInt().toString()
        }

        AdSDK.analytics?.log(
            event = AnalyticsEvent(
                name = "ad-manager-error",
                component = "ADREN",
                level = AnalyticsCollector.Level.ERROR,
                params = analyticsParams,
                customParams = this.analyticsLifecycle?.customData?.params?.toMap()
            )
        )

        // Each ad is failed and reported only once: a second error for an ad already in
        // PlaybackError is logged but changes nothing.
        if (safeAd != null && adStateList[adIndex] != AdEvent.Type.State.PlaybackError) {
            adStateList[adIndex] = AdEvent.Type.State.PlaybackError

            this.impressionsAndTrackingsReporting.reportErrors(
                sender = this,
                ad = safeAd,
                vastErrorCode = vastErrorCode,
                suppressIfAlreadyReported = true
            )

            val error = Error(errorMessage)
            // The player may supply its own error event type; otherwise AdEvent.Type.Other.Error
            // is used.
            val type = this.player?.errorEventType ?: AdEvent.Type.Other.Error
            val notification = AdEventNotification(
                event = type,
                ad = safeAd
            )

            // Listeners hear only about errors on the current ad. An error pinned to another
            // queued ad just marks it, so advanceToNextAd() passes over it later.
            if(adIndex == currentAdIndex) {
                adBaseManagerListener?.onEventErrorReceived(this, notification, error)
                adManagerListener?.onEventErrorReceived(this, safeAd, error)
                adManagerModuleListeners.forEach { it.onEventErrorReceived(this, notification, error) }
            }
        }
    }

    private fun reportNoAdUrls(adsCount: Int) {
        // Reports the URLs stored for the given ad count: one empty-ad log, then, per URL, an
        // EmptyAd event carrying the URL in its extras and a no-ad URL report that the reporter
        // suppresses if already sent. A count with no entry does nothing.
        noAdsErrorMap?.get(adsCount)?.let { urlList ->
            reportEmptyAd(this.adsList.getOrNull(this.currentAdIndex))
            for (url in urlList) {
                notifyEvent(
                    AdEventNotification(
                        event = AdEvent.Type.Other.EmptyAd,
                        ad = null,
                        extras = mapOf(
                            AdEvent.ExtraAdDataKeys.EVENT_NO_AD_URL_KEY.rawValue to url
                        )
                    )
                )
                this.impressionsAndTrackingsReporting.reportNoAdUrls(
                    sender = this,
                    noAdUrl = url,
                    suppressIfAlreadyReported = true
                )
            }
        }
    }

    private fun reportEmptyAd(ad: AdDataForModules?) {
        // Logs only; nothing is sent to listeners.
        val analyticsParams = this.defaultAnalyticsParams(ad, null).toMutableMap()
        AdSDK.analytics?.log(
            event = AnalyticsEvent(
                name = "ad-manager-empty-ad",
                component = "ADREN",
                level = AnalyticsCollector.Level.INFO,
                params = analyticsParams,
                customParams = this.analyticsLifecycle?.customData?.params?.toMap()
            )
        )
    }
    // endregion


    // region Initialization
    init {
        // Keeps the constructor's list for prepare(); the superclass works on its own mutable
        // copy.
        this.initialAds = initialAds
    }
    // endregion

    companion object
}
