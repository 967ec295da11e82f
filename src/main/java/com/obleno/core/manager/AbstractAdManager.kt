/*
 * Base class for ad managers. It keeps per-ad duration, state and "started" lists, all read at
 * currentAdIndex, turns playhead positions into quartile events, and reports mute and unmute
 * trackings. startMonitoring posts verificationRunnable on the main looper. onRun calls checkNow,
 * which reads the playhead from continuousPlay and passes it to checkCurrentAdQuartiles, which in
 * turn reports through notifyEvent and impressionsAndTrackingsReporting. Subclasses supply
 * continuousPlay, verificationRunnable, isAdFiringEnabled and the notify hooks.
 */
package com.obleno.core.manager

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.AdEvent.Type.Position
import com.ad.core.adBaseManager.AdEvent.Type.State
import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adBaseManager.internal.ImpressionsAndTrackingsReporting
import com.ad.core.adFetcher.model.Tracking.EventType.MUTE
import com.ad.core.adFetcher.model.Tracking.EventType.UNMUTE
import com.ad.core.adFetcher.model.Tracking.MetricType.LINEAR_AD_METRIC
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.module.ModuleEvent
import com.obleno.common.log.AdLogger
import com.obleno.core.events.AdModuleEvent
import com.obleno.core.playback.isActivePlaying
import java.util.concurrent.atomic.AtomicBoolean

internal abstract class AbstractAdManager(
    val adsList: MutableList<AdDataForModules>
) : VerificationMonitor, AdBaseManagerForModules {

    companion object {
        /**
         * Uses the same unit as playhead and duration: with duration 30.0, a playhead of 29.8 is
         * within 0.3 and counts as the end.
         */
        internal const val COMPLETE_QUARTILE_TOLERANCE = 0.3
        /**
         * Delay passed to postDelayed, so it is in milliseconds.
         */
        internal const val VERIFICATION_PERIOD = 500L
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    internal var systemVolume: Int = 0

    /**
     * -1 means no current ad; each reporting method then returns early or finds no ad.
     */
    internal var currentAdIndex = -1
    abstract override var continuousPlay: BufferingController?
    internal val adDurationList: MutableList<Double?> = ArrayList()

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    internal val adStateList: MutableList<State> = ArrayList()
    
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    internal val adStartedPlaying: MutableList<Boolean> = ArrayList()

    final override var impressionsAndTrackingsReporting: ImpressionsAndTrackingsReporting = ImpressionsAndTrackingsReporting()

    internal val quartileTracker = QuartileTracker()
    internal val mainHandler = Handler(Looper.getMainLooper())
    internal val isVerificationRunning = AtomicBoolean(false)
    abstract val verificationRunnable: VerificationRunnable

    /**
     * Starts as null, so neither branch in onVolumeChanged2 fires and nothing is reported until
     * this is set to true or false.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    internal var isMute: Boolean? = null

    /**
     * Builds a new list on each read, holding only the ads whose format is NORMAL.
     */
    final override val ads: List<AdDataForModules>
        get() = ArrayList<AdDataForModules>().also {
            for (ad in adsList) {
                if (ad.adFormat == AdFormat.NORMAL) {
                    it.add(ad)
                }
            }
        }

    /**
     * Uses the adDurationList entry first, then the ad's own duration, then 0.0, so a missing
     * index or a null entry never throws.
     */
    fun getCurrentAdDuration(): Double = when {
        currentAdIndex == -1 -> 0.0
        else -> adDurationList.getOrNull(currentAdIndex)
            ?: adsList.getOrNull(index = currentAdIndex)?.duration ?: 0.0
    }

    /**
     * Reads the STREAM_MUSIC volume. Without an application context it logs and returns 5.
     */
    fun getMasterVolume(): Int =
        AdSDK.applicationContext?.run {
            (getSystemService(android.content.Context.AUDIO_SERVICE) as AudioManager)
                .getStreamVolume(AudioManager.STREAM_MUSIC)
        } ?: run {
            AdLogger.logCritical("Context required when getting master volume ! Have you initialized the SDK  ?")
            5
        }

    /**
     * Does nothing by default; onRun calls it on every verification pass.
     */
    open fun checkVolume() {
    }

    abstract fun isAdFiringEnabled(index: Int): Boolean

    abstract fun notifyEvent(event: AdEvent)

    abstract fun notifyModuleEvent(event: ModuleEvent)

    /**
     * Quartiles are checked before volume on each pass.
     */
    internal fun onRun() {
        checkNow()
        checkVolume()
    }

    /**
     * The flag makes repeated calls a no-op, so only one delayed post is queued.
     */
    final override fun startMonitoring() {
        if (isVerificationRunning.get()) {
            return
        }
        mainHandler.postDelayed(verificationRunnable, VERIFICATION_PERIOD)
        isVerificationRunning.set(true)
    }

    /**
     * Removes any pending post of the runnable, so no further check runs after this.
     */
    final override fun stopMonitoring() {
        if (!isVerificationRunning.get()) {
            return
        }
        mainHandler.removeCallbacks(verificationRunnable)
        isVerificationRunning.set(false)
    }

    /**
     * Returns null when there is no continuousPlay or it gives no playhead; otherwise the playhead
     * is converted to Double.
     */
    internal fun checkNow(): Unit? {
        return continuousPlay?.checkNow()?.let {
            checkCurrentAdQuartiles(it.toDouble())
        }
    }

    fun checkCurrentAdQuartiles(playhead: Double) {
        if (currentAdIndex == -1) {
            return
        }

        val totalDuration = getCurrentAdDuration()
        // The negated comparison also rejects NaN, zero and negative durations, which keeps the
        // division below safe.
        if (!(totalDuration > 0.0)) {
            return
        }

        // A playhead within the tolerance of the end counts as the full duration
        val ratio = if (Math.abs(playhead - totalDuration) < COMPLETE_QUARTILE_TOLERANCE) {
            1.0
        } else {
            // For example, playhead 15.0 of 30.0 gives 0.5.
            playhead / totalDuration
        }

        quartileTracker.playHeadChanged(ratio)?.let {
            // Positions are dropped while the current ad is in PlaybackError.
            if (adStateList.getOrNull(currentAdIndex) != State.PlaybackError) {
                reportPositions(it)
            }
        }
    }

    fun reportPositions(positions: List<Position>) {
        // The index is read once, so the ad and isAdFiringEnabled refer to the same ad for every
        // position.
        val currentIndex = currentAdIndex
        val ad = adsList.getOrNull(index = currentIndex) ?: return
        // Each position yields one event followed by one tracking report, in list order.
        for (p in positions) {
            notifyEvent(AdEventNotification(p, ad))
            impressionsAndTrackingsReporting.reportTrackings(
                manager = this,
                data = ad,
                duration = getCurrentAdDuration(),
                position = p,
                isAdFiringEnabled = isAdFiringEnabled(currentIndex)
            )
        }
    }

    /**
     * Sends the current ad's stored state as an event and as trackings, and returns when there is
     * no index, ad or state.
     */
    fun reportCurrentAdTrackings() {
        if (currentAdIndex == -1) {
            return
        }
        val ad = adsList.getOrNull(index = currentAdIndex) ?: return
        val state = adStateList.getOrNull(index = currentAdIndex) ?: return
        val adFiringEnabled = isAdFiringEnabled(currentAdIndex)

        notifyEvent(AdEventNotification(state, ad))
        impressionsAndTrackingsReporting.reportTrackings(
            manager = this,
            data = ad,
            state = state,
            isAdFiringEnabled = adFiringEnabled,
        )
    }

    /**
     * The VolumeChanged module event is sent first, even when there is no current ad.
     */
    fun onVolumeChanged2(volume: Float) {
        val ad = adsList.getOrNull(currentAdIndex)
        notifyModuleEvent(
            AdModuleEvent(
                AdEvent.Type.Other.VolumeChanged,
                this,
                ad,
                mapOf(AdEvent.ExtraAdDataKeys.EVENT_VOLUME_KEY.rawValue to volume)
            )
        )
        if (ad == null) {
            return
        }
        
        val adFiringEnabled = isAdFiringEnabled(currentAdIndex)
        // MUTE and UNMUTE trackings need the ad to have started and its state to be active
        // playing, though isMute still changes without them.
        val isCurrentAdPlayingOrPaused = adStartedPlaying.getOrNull(currentAdIndex) == true &&
                adStateList.getOrNull(currentAdIndex)?.isActivePlaying == true

        // Unmute needs both volumes above zero. For example, volume 0.5 with systemVolume 0 keeps
        // the mute.
        if (isMute == true && volume > 0 && systemVolume > 0) {
            isMute = false
            if (isCurrentAdPlayingOrPaused) {
                impressionsAndTrackingsReporting.reportTrackings(
                    this, ad, UNMUTE, LINEAR_AD_METRIC, adFiringEnabled
                )
            }
        } else if (isMute == false && (volume == 0f || systemVolume == 0)) {
            isMute = true
            if (isCurrentAdPlayingOrPaused) {
                impressionsAndTrackingsReporting.reportTrackings(
                    this, ad, MUTE, LINEAR_AD_METRIC, adFiringEnabled
                )
            }
        }
    }
}
