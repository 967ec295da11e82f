/*
 * Turns speech heard on the phone, or relayed from a paired watch, into one final report for an
 * interactive ad. The init block works out the listening language, duration and keyword lists from
 * the method params and builds a SpeechAlgorithm, which calls back into onDetected, onError and
 * the lifecycle hooks. Phone results and watch messages both go through matchKeywords or an error
 * path, each setting its own SpeechOutcome, and finishIfDecided weighs the two. The hasReported
 * flag keeps later results from sending a second final report. start registers the watch listener
 * and onCleanup removes it.
 */
package com.obleno.interactivead.speech

import android.speech.SpeechRecognizer.ERROR_NO_MATCH
import android.speech.SpeechRecognizer.ERROR_SPEECH_TIMEOUT
import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.utils.common.ParcelableUtils
import com.ad.core.utils.common.extension.clampedBetween
import com.ad.core.utils.common.extension.toMillisecondsTimestamp
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType
import com.obleno.interactivead.InteractivityManager
import com.obleno.interactivead.base.DetectorBase
import com.obleno.interactivead.listener.DetectorControl
import com.obleno.interactivead.detection.DetectorAlgorithm
import com.obleno.interactivead.algorithm.SpeechAlgorithm
import com.obleno.interactivead.fallback.ActionEvent
import com.obleno.interactivead.handler.DetectorEventHandler
import com.obleno.interactivead.helper.messages.WearableMessageSpeechFromWatch
import com.obleno.interactivead.internal.model.DetectorParams
import com.obleno.interactivead.internal.model.MethodTypeData
import com.obleno.interactivead.internal.model.SpeechParams
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SpeechDetector(override val methodTypeData: MethodTypeData) : DetectorBase(), DetectorControl {

    companion object {
        const val DURATION_MIN = 0L
        /**
         * Upper clamp for the listening duration in milliseconds, which is one hour.
         */
        const val DURATION_MAX = 3600000L
        /**
         * Key under which the single triggerKeyword list is stored in triggerKeywords.
         */
        const val ACTION_ID = 0
        /**
         * Key in the detection info map that carries the trigger phrase that matched.
         */
        const val DETECTION_KEYWORD = "aw_0_awz.triggerKeyword"
    }

    // Name matched against messages coming from the watch.
    private val detectorName: String = "SpeechDetector"

    /**
     * In seconds: taken from silenceStartPosition when present, otherwise from
     * initialInactivityTimeInMillis if the params are DetectorParams, otherwise null.
     */
    override var initialInactivityTime: Double?

    override var defaultExtendableTime: Double = 0.0

    /**
     * Underscores become hyphens, so "en_GB" is passed on as "en-GB"; with no language given,
     * "en-US" is used.
     */
    private val language: String

    private val variableListeningTime: Boolean

    /**
     * Milliseconds handed to SpeechAlgorithm; fixed once init has added the extendable time and
     * clamped the result.
     */
    private var duration: Long = DURATION_MIN
    /**
     * Set only in variable listening mode; null otherwise.
     */
    private val silenceDurationToStop: Long?

    internal var hasReported: Boolean = false

    /**
     * Maps action id to its trigger phrases. A multipleKeywords entry whose id is 0 replaces the
     * single triggerKeyword list.
     */
    private val triggerKeywords: MutableMap<Int, List<String>> = mutableMapOf()

    /**
     * Outcome on each side starts as NOT_FINISHED, which finishIfDecided never acts on.
     */
    @VisibleForTesting
    internal var hasDetectedAnythingOnPhone: SpeechOutcome = SpeechOutcome.NOT_FINISHED

    @VisibleForTesting
    internal var hasDetectedAnythingOnWear: SpeechOutcome = SpeechOutcome.NOT_FINISHED

    private val speechAlgorithm: SpeechAlgorithm

    init {
        val speechParams: SpeechParams? = methodTypeData.params as? SpeechParams

        initialInactivityTime = speechParams?.run {
            this.silenceStartPosition?.toSecondsTimestamp()
        } ?: (methodTypeData.params as? DetectorParams)?.run {
            initialInactivityTimeInMillis.toSecondsTimestamp()
        }

        language = speechParams?.language?.replace("_", "-") ?: "en-US"

        // A negative extendable time becomes one hour. With no SpeechParams, defaultExtendableTime
        // is used, which is still 0.0 here because its initializer runs before this block.
        val passedExtendableTimeParams: Long = speechParams?.run {
            if (extendableTimeInMillis < 0L) {
                3600000L
            } else {
                extendableTimeInMillis
            }
        } ?: defaultExtendableTime.toMillisecondsTimestamp()

        variableListeningTime = speechParams?.variableListening ?: false

        // Variable listening keeps the mic open up to the configured maxMicOpen and stops after
        // silenceDuration. Otherwise silenceDuration alone is the listening time, or one hour if
        // it is absent.
        if (variableListeningTime) {
            micOpenLimit = InteractivityManager.configInteractiveAd.maxMicOpen
            duration = InteractivityManager.configInteractiveAd.maxMicOpen.toMillisecondsTimestamp()
            silenceDurationToStop = speechParams?.silenceDuration
        } else {
            duration = speechParams?.silenceDuration ?: 3600000L
            silenceDurationToStop = null
        }

        // Ensure duration is within bounds
        duration += passedExtendableTimeParams
        // For example, silenceDuration 5000 plus extendable 2000 gives 7000. A negative extendable
        // time gives 3600000 + 5000 = 3605000, which is clamped to 3600000.
        duration = duration.clampedBetween(DURATION_MIN, DURATION_MAX)

        speechAlgorithm = SpeechAlgorithm(
            AdSDK.applicationContext,
            language,
            duration,
            silenceDurationToStop,
            variableListeningTime,
            InteractivityManager.configInteractiveAd.ignoreSilenceDuration
        )
        // A weak back reference, so the algorithm can deliver callbacks without keeping this
        // detector alive.
        speechAlgorithm.detectorRef = WeakReference(this)


        // Speech - Keywords
        speechParams?.triggerKeyword?.let {
            triggerKeywords[ACTION_ID] = it
        }

        // Runs after the single keyword, so entries here win on a clash of ids.
        speechParams?.multipleKeywords?.let {
            for (action in it) {
                triggerKeywords[action.id] = action.triggerKeyword
            }
        }
    }

    /**
     * Results from the phone recognizer; phone = true makes the outcome land in
     * hasDetectedAnythingOnPhone.
     */
    override fun onDetected(detectorAlgorithm: DetectorAlgorithm, strings: List<String>?) {
        matchKeywords(strings, true, null)
    }

    /**
     * The watch listener is added before listening starts so early watch messages are not missed.
     * The two launches run in separate scopes, with no ordering between them.
     */
    override fun start() {
        AdSDK.applicationContext?.run {
            Wearable.getMessageClient(this).addListener(watchMessageListener)
        }

        GlobalScope.launch { speechAlgorithm.startGlobal() }
        CoroutineScope(Dispatchers.Main).launch { speechAlgorithm.startMain() }
    }

    override fun stop() {
        GlobalScope.launch { speechAlgorithm.stopGlobal() }
        CoroutineScope(Dispatchers.Main).launch { speechAlgorithm.stopMain() }
    }

    override fun resume() {
        GlobalScope.launch { speechAlgorithm.resumeGlobal() }
        CoroutineScope(Dispatchers.Main).launch { speechAlgorithm.resumeMain() }
    }

    override fun pause() {
        GlobalScope.launch { speechAlgorithm.pauseGlobal() }
        CoroutineScope(Dispatchers.Main).launch { speechAlgorithm.pauseMain() }
    }

    override fun onStart(detectorAlgorithm: DetectorAlgorithm) {
        // The sink must be a DetectorEventHandler, or the cast throws; the same holds for the
        // other lifecycle hooks.
        eventSink?.get()?.let { (it as DetectorEventHandler).logDidStart() }
    }

    override fun onStop(detectorAlgorithm: DetectorAlgorithm) {
        eventSink?.get()?.let { (it as DetectorEventHandler).logDidStop() }
    }

    override fun onPause(detectorAlgorithm: DetectorAlgorithm) {
        eventSink?.get()?.let { (it as DetectorEventHandler).logDidPause() }
    }

    override fun onResume(detectorAlgorithm: DetectorAlgorithm) {
        eventSink?.get()?.let { (it as DetectorEventHandler).logDidResume() }
    }


    override fun onError(detectorAlgorithm: DetectorAlgorithm, e: Any) {
        // A non-Int error becomes -1, which reportError turns into "Unknown error".
        val error = e as? Int ?: -1
        // A timeout or no-match is not final by itself; finishIfDecided decides once the watch
        // side is known. Any other error is reported at once.
        if (listOf(ERROR_SPEECH_TIMEOUT, ERROR_NO_MATCH).contains(error)) {
            hasDetectedAnythingOnPhone = SpeechOutcome.NO_SPEECH
            finishIfDecided()
        } else {
            hasDetectedAnythingOnPhone = SpeechOutcome.ERROR
            reportError(error, null)
        }
    }

    override fun onCleanup(detectorAlgorithm: DetectorAlgorithm) {
        AdSDK.applicationContext?.run {
            // Removing the listener stops watch messages from changing state after cleanup.
            Wearable.getMessageClient(this).removeListener(watchMessageListener)
        }
        cleanUp()
    }

    @VisibleForTesting
    internal var watchMessageListener: MessageClient.OnMessageReceivedListener = MessageClient.OnMessageReceivedListener {
        // Messages for another detectorName are ignored, as are paths other than the two below.
        val wearableMessageSpeechFromWatch = ParcelableUtils.unmarshall(it.data, WearableMessageSpeechFromWatch.CREATOR)
        if (wearableMessageSpeechFromWatch.detectorName == detectorName) {
            when (it.path) {
                "/did-detect" -> {
                    // Watch results carry an extra info pair marking them as coming from the
                    // watch.
                    matchKeywords(wearableMessageSpeechFromWatch.speechStringList, false, Pair("aw_0_awz.wsdk", "1"))
                }
                "/on-error" -> {
                    if (listOf(ERROR_SPEECH_TIMEOUT, ERROR_NO_MATCH).contains(wearableMessageSpeechFromWatch.errorMessage)) {
                        hasDetectedAnythingOnWear = SpeechOutcome.NO_SPEECH
                        finishIfDecided()
                    } else {
                        hasDetectedAnythingOnWear = SpeechOutcome.ERROR
                        reportError(wearableMessageSpeechFromWatch.errorMessage, Pair("aw_0_awz.wsdk", "1"))
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive substring match: a heard phrase "Yes please" matches the trigger "yes".
     * Heard strings are checked in order, then actions in insertion order, then each action's
     * phrases, and the first hit wins. Its action id is reported even if another action could also
     * match.
     */
    private fun matchKeywords(keywords: List<String>?, phone: Boolean, extraDetectionInfo: Pair<String, String>?) {
        AdLogger.log(LogType.d, "SpeechDetector", "keywords $triggerKeywords")
        // Make sure keywords is not null
        keywords?.let {
            // Iterate through each detected keyword
            for (keyword in keywords) {
                // Iterate through the list of triggerKeywords and their corresponding actionIds
                for ((actionId, triggerKeywordList) in triggerKeywords) {
                    // Iterate through each triggerKeyword and check if it is contained in the detected keyword
                    for (triggerKeyword in triggerKeywordList) {
                        if (keyword.contains(triggerKeyword, ignoreCase = true)) {
                            if (phone) {
                                hasDetectedAnythingOnPhone = SpeechOutcome.POSITIVE_OUTCOME
                            } else {
                                hasDetectedAnythingOnWear = SpeechOutcome.POSITIVE_OUTCOME
                            }

                            // Report success via didDetect
                            if (!hasReported) {

                                hasReported = true

                                // Vibrate for confirmation after detection
                                if ((methodTypeData.params as? SpeechParams)?.vibrate ?: true) {
                                    DetectorBase.vibrateOnce()
                                }

                                // call didDetect with the calculated actionId
                                eventSink?.get()?.let { (it as DetectorEventHandler).didDetect(this, actionId) }

                                // Report success via detectionTrackingEvents
                                val detectionInfo: MutableMap<String, String> = mutableMapOf()
                                // Records the trigger phrase, not the full heard string.
                                detectionInfo[DETECTION_KEYWORD] = triggerKeyword
                                extraDetectionInfo?.let {
                                    detectionInfo[it.first] = it.second
                                }

                                eventSink?.get()?.let {
                                    (it as DetectorEventHandler).detectionTrackingEvents(
                                        this,
                                        ActionEvent.DETECTED,
                                        detectionInfo,
                                        actionId
                                    )
                                }

                                notifyDetectionFinished()
                            }
                            // Returns after any match, even one already reported, so a match never
                            // falls through to the negative outcome below.
                            return
                        }
                    }
                }
            }
        }


        // A null list or no match is a negative outcome for that side.
        if (phone) {
            hasDetectedAnythingOnPhone = SpeechOutcome.NEGATIVE_OUTCOME
        } else {
            hasDetectedAnythingOnWear = SpeechOutcome.NEGATIVE_OUTCOME
        }

        finishIfDecided()
    }

    private fun finishIfDecided() {
        // With pending actions, both sides must settle before a not-detected or timeout report.
        // Without them, only the phone outcome counts. Combinations that include NOT_FINISHED,
        // ERROR or POSITIVE_OUTCOME send nothing here.
        if ((pendingActions?.size ?: 0) > 0) {
            if (hasDetectedAnythingOnPhone == SpeechOutcome.NEGATIVE_OUTCOME && hasDetectedAnythingOnWear == SpeechOutcome.NEGATIVE_OUTCOME) {
                reportNotDetected(null)
            }

            if (hasDetectedAnythingOnPhone == SpeechOutcome.NEGATIVE_OUTCOME && hasDetectedAnythingOnWear == SpeechOutcome.NO_SPEECH) {
                reportNotDetected(null)
            }

            // Phone heard nothing while the watch heard speech without a match, so the report
            // carries the watch marker.
            if (hasDetectedAnythingOnPhone == SpeechOutcome.NO_SPEECH && hasDetectedAnythingOnWear == SpeechOutcome.NEGATIVE_OUTCOME) {
                reportNotDetected(Pair("aw_0_awz.wsdk", "1"))
            }

            if (hasDetectedAnythingOnPhone == SpeechOutcome.NO_SPEECH && hasDetectedAnythingOnWear == SpeechOutcome.NO_SPEECH) {
                // reportError does not set hasReported for timeouts, so both calls go through and
                // the flag is set afterwards.
                if (!hasReported) {
                    reportError(ERROR_SPEECH_TIMEOUT, null)
                    reportError(ERROR_SPEECH_TIMEOUT, Pair("aw_0_awz.wsdk", "1"))
                    hasReported = true
                }
            }
        } else {
            if (hasDetectedAnythingOnPhone== SpeechOutcome.NEGATIVE_OUTCOME) {
                reportNotDetected(null)
            }

            if (hasDetectedAnythingOnPhone == SpeechOutcome.NO_SPEECH) {
                if (!hasReported) {
                    reportError(ERROR_SPEECH_TIMEOUT, null)
                    hasReported = true
                }
            }
        }
    }

    /**
     * Reports at most once: it first asks the handler to skip the ad if listening is variable,
     * then logs, tracks NOT_DETECTED with the watch marker if given, and notifies the finish.
     */
    private fun reportNotDetected(extraDetectionInfo: Pair<String, String>?) {
        if (hasReported) {
            return
        }
        hasReported = true

        eventSink?.get()?.let {
            (it as DetectorEventHandler).skipAdIfVariableListening()
            it.logDidNotDetect()
        }

        val detectionInfo = extraDetectionInfo?.let { mutableMapOf(it) }

        eventSink?.get()?.detectionTrackingEvents(this, ActionEvent.NOT_DETECTED, detectionInfo)
        notifyDetectionFinished()
    }

    private fun reportError(errorCode: Int, extraDetectionInfo: Pair<String, String>?) {
        if (hasReported) {
            return
        }

        // Timeouts and no-match are tracked as NO_SPEECH and leave hasReported unchanged, so a
        // later result can still report. Any other code is ERROR and ends reporting.
        val event: ActionEvent = if (listOf(ERROR_SPEECH_TIMEOUT, ERROR_NO_MATCH).contains(errorCode)) {
            ActionEvent.NO_SPEECH
        } else {
            ActionEvent.ERROR
        }

        if (event == ActionEvent.ERROR) {
            hasReported = true
        }

        val detectionInfo: Map<String, String>? = extraDetectionInfo?.let { mutableMapOf(it) }

        // A code n other than -1 gives "SpeechRecognizer error number n".
        val errorMessage: String = if (errorCode == -1) {
            "Unknown error"
        } else {
            "SpeechRecognizer error number $errorCode"
        }

        // didFail and the finish notification are sent for both event kinds.
        eventSink?.get()?.let { (it as DetectorEventHandler).didFail(this, Error(errorMessage)) }
        eventSink?.get()?.detectionTrackingEvents(this, event, detectionInfo)

        notifyDetectionFinished()
    }
}
