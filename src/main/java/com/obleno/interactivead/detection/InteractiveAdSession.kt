/*
 * Connects one ad's detector and its keyed actions to the ad manager, analytics and an app
 * listener. At construction the session registers itself, through weak references, as the
 * detector's event sink and as every action's listener. Detector callbacks then start actions,
 * show notifications, fire tracking URLs and log analytics events, while action callbacks skip,
 * extend or report on the ad. didFinish removes those registrations before telling the listener,
 * and ad manager state changes are forwarded to the detector with a playhead offset for speech
 * detectors. The skipRequested flag keeps the variable-listening skip to a single request per
 * session.
 */
package com.obleno.interactivead.detection

import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.extensions.getCurrentPositionFromVastExtensions
import com.ad.core.analytics.defaultAnalyticsParams
import com.ad.core.macro.UrlEventDispatcher
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.utils.common.extension.appendQueryParams
import com.ad.core.utils.phone.NotificationLogic
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType
import com.obleno.interactivead.InteractivityEvent
import com.obleno.interactivead.InteractivityManager
import com.obleno.interactivead.action.ActionDelegate
import com.obleno.interactivead.action.ExtendAdAction
import com.obleno.interactivead.action.InteractiveAction
import com.obleno.interactivead.action.SkipAction
import com.obleno.interactivead.base.AdEventSink
import com.obleno.interactivead.base.Detector
import com.obleno.interactivead.base.DetectorBase
import com.obleno.interactivead.fallback.ActionEvent
import com.obleno.interactivead.fallback.PlayMediaFileAdData
import com.obleno.interactivead.internal.model.PlayMediaFileParams
import com.obleno.interactivead.internal.model.SpeechParams
import java.lang.ref.WeakReference

/**
 * Equality, hashCode and copy come from the four constructor properties only, so the mutable
 * fields below take no part in them; actions are keyed by the same integer key that didDetect and
 * the tracking callbacks receive.
 */
data class InteractiveAdSession(
    val adBaseManagerForModules: AdBaseManagerForModules,
    val adData: AdDataForModules,
    val detector: Detector,
    val actions: Map<Int, InteractiveAction>
) : AdEventSink, ActionDelegate {

    /**
     * Set by skipAdIfVariableListening and never reset, so a later didNotDetect, didFail or
     * delayed didDetect check requests no second skip.
     */
    private var skipRequested: Boolean = false

    /**
     * Null until the owner assigns it; while null or after the referent is collected, every
     * listener notification below is silently dropped.
     */
    internal var listener: WeakReference<InteractiveAdListener>? = null

    internal var advertisingID: String? = null

    internal var isLimitAdTrackingEnabled: Boolean = true

    init {
        (detector as DetectorBase).eventSink = WeakReference(this)
        for (action in actions.values) {
            // The detector and actions hold only weak references back to the session, so they do
            // not keep it alive; didFinish later sets these to null.
            action.listener = WeakReference(this)
        }
    }

    @VisibleForTesting
    internal fun logDidFail(error: Error) {
        val analyticsParams = mutableMapOf<String, String>()
        analyticsParams.putAll(
            defaultAnalyticsParams(
                adBaseManagerForModules,
                adData,
                null)
        )

        // create analytics event
        detector.methodTypeData.id.value.let {
            analyticsParams["detector"] = it
        }

        analyticsParams["error"] = SDKError.SDKErrorCode.DETECTION_FAILED_ERROR.rawValue.toString()
        error.localizedMessage?.let {
            // A 350-character message is cut to its first 200 characters; a null message leaves
            // errorMessage out.
            val errorMessage = it.take(200)
            analyticsParams["errorMessage"] = errorMessage
        }

        val analyticsLevel = AnalyticsCollector.Level.ERROR
        // Stays null when there is no analytics lifecycle or custom data, and the event is then
        // built without custom data.
        var customDataParams: Map<String, Any>? = null
        adBaseManagerForModules.analyticsLifecycle?.customData?.getParams()?.let { customData ->
            customDataParams = customData.toMap()
        }

        val analyticsEvent = AnalyticsEvent("interactive-manager-detector-error", "IADS", analyticsLevel, analyticsParams, customDataParams)
        // With no analytics instance the event is dropped without error.
        AdSDK.getAnalytics()?.log(analyticsEvent)
    }

    @VisibleForTesting
    internal fun logActionTrackEvent(action: InteractiveAction, interactiveTrackingKey: ActionEvent) {
        val analyticsParams = mutableMapOf<String, String>()
        analyticsParams.putAll(
            defaultAnalyticsParams(
                adBaseManagerForModules,
                adData,
                null)
        )

        // create analytics event
        action.actionTypeData.id.value.let {
            analyticsParams["action"] = it
        }
        analyticsParams["event"] = interactiveTrackingKey.key

        val analyticsLevel = AnalyticsCollector.Level.INFO
        var customDataParams: Map<String, Any>? = null
        adBaseManagerForModules.analyticsLifecycle?.customData?.getParams()?.let { customData ->
            customDataParams = customData.toMap()
        }

        val analyticsEvent = AnalyticsEvent("interactive-manager-detector-action-event-fire", "IADS", analyticsLevel, analyticsParams, customDataParams)
        AdSDK.getAnalytics()?.log(analyticsEvent)
    }
    @VisibleForTesting
    internal fun logDidDetect(actionKey: Int) {
        val analyticsParams = mutableMapOf<String, String>()
        analyticsParams.putAll(
            defaultAnalyticsParams(
                adBaseManagerForModules,
                adData,
                null)
        )

        // create analytics event
        detector.methodTypeData.id.value.let {
            analyticsParams["detector"] = it
        }
        actions[actionKey]?.actionTypeData?.id?.value?.let {
            analyticsParams["action"] = it
        }

        val analyticsLevel = AnalyticsCollector.Level.INFO
        var customDataParams: Map<String, Any>? = null
        adBaseManagerForModules.analyticsLifecycle?.customData?.getParams()?.let { customData ->
            customDataParams = customData.toMap()
        }

        val analyticsEvent = AnalyticsEvent("interactive-manager-detector-detected", "IADS", analyticsLevel, analyticsParams, customDataParams)
        AdSDK.getAnalytics()?.log(analyticsEvent)
        AdLogger.log(LogType.d,"Interactive","$detector - didDetect")
    }

    @VisibleForTesting
    internal fun logActionDidFinish(action: InteractiveAction) {
        val analyticsParams = mutableMapOf<String, String>()
        analyticsParams.putAll(
            defaultAnalyticsParams(
                adBaseManagerForModules,
                adData,
                null)
        )

        // create analytics event
        action.actionTypeData.id.value.let {
            analyticsParams["action"] = it
        }

        val analyticsLevel = AnalyticsCollector.Level.INFO
        var customDataParams: Map<String, Any>? = null
        adBaseManagerForModules.analyticsLifecycle?.customData?.getParams()?.let { customData ->
            customDataParams = customData.toMap()
        }

        val analyticsEvent = AnalyticsEvent("interactive-manager-detector-action-finished", "IADS", analyticsLevel, analyticsParams, customDataParams)
        AdSDK.getAnalytics()?.log(analyticsEvent)
    }


    @VisibleForTesting
    internal fun logDidStop() {
        val analyticsParams = mutableMapOf<String, String>()
        analyticsParams.putAll(
            defaultAnalyticsParams(
                adBaseManagerForModules,
                adData,
                null)
        )

        // create analytics event
        detector.methodTypeData.id.value.let {
            analyticsParams["detector"] = it
        }

        val analyticsLevel = AnalyticsCollector.Level.INFO
        var customDataParams: Map<String, Any>? = null
        adBaseManagerForModules.analyticsLifecycle?.customData?.getParams()?.let { customData ->
            customDataParams = customData.toMap()
        }

        val analyticsEvent = AnalyticsEvent("interactive-manager-detector-stopped", "IADS", analyticsLevel, analyticsParams, customDataParams)
        AdSDK.getAnalytics()?.log(analyticsEvent)
        AdLogger.log(LogType.d,"Interactive","$detector - didStop")
    }

    @VisibleForTesting
    internal fun logDidNotDetect() {
        val analyticsParams = mutableMapOf<String, String>()
        analyticsParams.putAll(
            defaultAnalyticsParams(
                adBaseManagerForModules,
                adData,
                null)
        )

        // create analytics event
        detector.methodTypeData.id.value.let {
            analyticsParams["detector"] = it
        }

        val analyticsLevel = AnalyticsCollector.Level.INFO
        var customDataParams: Map<String, Any>? = null
        adBaseManagerForModules.analyticsLifecycle?.customData?.getParams()?.let { customData ->
            customDataParams = customData.toMap()
        }

        val analyticsEvent = AnalyticsEvent("interactive-manager-detector-not-detected", "IADS", analyticsLevel, analyticsParams, customDataParams)
        AdSDK.getAnalytics()?.log(analyticsEvent)
        AdLogger.log(LogType.d,"Interactive","$detector - didNotDetect")
    }

    @VisibleForTesting
    internal fun logDidFinish() {
        val analyticsParams = mutableMapOf<String, String>()
        analyticsParams.putAll(
            defaultAnalyticsParams(
                adBaseManagerForModules,
                adData,
                null)
        )

        // create analytics event
        detector.methodTypeData.id.value.let {
            analyticsParams["detector"] = it
        }

        val analyticsLevel = AnalyticsCollector.Level.INFO
        var customDataParams: Map<String, Any>? = null
        adBaseManagerForModules.analyticsLifecycle?.customData?.getParams()?.let { customData ->
            customDataParams = customData.toMap()
        }

        val analyticsEvent = AnalyticsEvent("interactive-manager-detector-finished", "IADS", analyticsLevel, analyticsParams, customDataParams)
        AdSDK.getAnalytics()?.log(analyticsEvent)
    }

    @VisibleForTesting
    internal fun logDidResume() {
        val analyticsParams = mutableMapOf<String, String>()
        analyticsParams.putAll(
            defaultAnalyticsParams(
                adBaseManagerForModules,
                adData,
                null)
        )

        // create analytics event
        detector.methodTypeData.id.value.let {
            analyticsParams["detector"] = it
        }

        val analyticsLevel = AnalyticsCollector.Level.INFO
        var customDataParams: Map<String, Any>? = null
        adBaseManagerForModules.analyticsLifecycle?.customData?.getParams()?.let { customData ->
            customDataParams = customData.toMap()
        }

        val analyticsEvent = AnalyticsEvent("interactive-manager-detector-resumed", "IADS", analyticsLevel, analyticsParams, customDataParams)
        AdSDK.getAnalytics()?.log(analyticsEvent)
    }

    @VisibleForTesting
    internal fun logDidPause() {
        val analyticsParams = mutableMapOf<String, String>()
        analyticsParams.putAll(
            defaultAnalyticsParams(
                adBaseManagerForModules,
                adData,
                null)
        )

        // create analytics event
        detector.methodTypeData.id.value.let {
            analyticsParams["detector"] = it
        }

        val analyticsLevel = AnalyticsCollector.Level.INFO
        var customDataParams: Map<String, Any>? = null
        adBaseManagerForModules.analyticsLifecycle?.customData?.getParams()?.let { customData ->
            customDataParams = customData.toMap()
        }

        val analyticsEvent = AnalyticsEvent("interactive-manager-detector-paused", "IADS", analyticsLevel, analyticsParams, customDataParams)
        AdSDK.getAnalytics()?.log(analyticsEvent)
    }

    @VisibleForTesting
    internal fun logDidStart() {
        val analyticsParams = mutableMapOf<String, String>()
        analyticsParams.putAll(
            defaultAnalyticsParams(
                adBaseManagerForModules,
                adData,
                null)
        )

        // create analytics event
        detector.methodTypeData.id.value.let {
            analyticsParams["detector"] = it
        }

        val analyticsLevel = AnalyticsCollector.Level.INFO
        var customDataParams: Map<String, Any>? = null
        adBaseManagerForModules.analyticsLifecycle?.customData?.getParams()?.let { customData ->
            customDataParams = customData.toMap()
        }

        val analyticsEvent = AnalyticsEvent("interactive-manager-detector-started", "IADS", analyticsLevel, analyticsParams, customDataParams)
        AdSDK.getAnalytics()?.log(analyticsEvent)
        AdLogger.log(LogType.d,"Interactive","$detector - didStart")

    }

    @VisibleForTesting
    internal fun logDetectionTrackingEventsFired(trackingKey: ActionEvent, replacements: Map<String, String>? = null, actionKey: Int? = null) {
        val analyticsParams = mutableMapOf<String, String>()

        analyticsParams.putAll(
            defaultAnalyticsParams(
                adBaseManagerForModules,
                adData,
                null)
        )
        analyticsParams["detector"] = detector.methodTypeData.id.value


        // create analytics event
        analyticsParams["event"] = trackingKey.key


        val analyticsLevel = AnalyticsCollector.Level.INFO
        // Starts as an empty map rather than null, so meta can still be added when no lifecycle
        // custom data exists.
        var customDataParams: MutableMap<String, Any>? = mutableMapOf()

        adBaseManagerForModules.analyticsLifecycle?.customData?.getParams()?.toMap()?.let { customData ->
            customDataParams?.putAll(customData)
        }

        // extract interaction type
        if(detector is SpeechDetector) {
            // Taken from the replacements passed to the tracking call; absent when replacements
            // are null or lack that key.
            val transcription = replacements?.get("aw_0_awz.triggerKeyword")

            // For example DETECTED with a SkipAction at actionKey gives negative, DETECTED with
            // any other, unknown or null key gives positive, NOT_DETECTED and NO_SPEECH give
            // silence, and any other key gives error.
            val intent = when (trackingKey) {
                ActionEvent.DETECTED -> {
                    val action = actions[actionKey]
                    if (action is SkipAction) {
                        "negative"
                    } else {
                        "positive"
                    }
                }

                ActionEvent.NOT_DETECTED,
                ActionEvent.NO_SPEECH -> "silence"

                else -> "error"
            }


            // An existing meta entry is kept and written into; a new empty map is added only when
            // the key is absent.
            if (customDataParams?.containsKey("meta") == false) {
                customDataParams?.put("meta", mutableMapOf<String, String>())
            }
            try {
                // If meta is not a map the safe cast yields null and nothing is written; any
                // exception raised while writing is caught and logged, and the event is still
                // sent.
                val meta: MutableMap<String, String>? =
                    customDataParams?.get("meta") as? MutableMap<String, String>
                meta?.put("intent", intent)

                if(transcription != null) {
                    meta?.put("transcription", transcription)
                }
            } catch (e: Exception) {
                AdLogger.log(LogType.e,"Interactive",("'meta' field in analyticsLifecycle.customData is not of Map<String, String> type ${e} "))
            }
        }

        val analyticsEvent = AnalyticsEvent("interactive-manager-detector-event-fire", "IADS", analyticsLevel, analyticsParams, customDataParams)
        AdSDK.getAnalytics()?.log(analyticsEvent)
    }

    /**
     * For the given tracking key, shows its configured notification, fires each of its URLs, then
     * logs analytics. Notifications and URLs come from the detector argument, while the analytics
     * event uses the session's own detector field.
     */
    override fun detectionTrackingEvents(detector: Detector, trackingKey: ActionEvent, replacements: Map<String, String>?, actionKey: Int?) {

        detector.methodTypeData.notifications?.get(trackingKey.key)?.let { notificationData ->
            NotificationLogic().showNotification(
                title = notificationData.title,
                text = notificationData.text,
                bigIconURL = notificationData.bigIconURL,
                vibrate = true,
                callback = null
            )
        }

        detector.methodTypeData.trackingEvents.get(trackingKey.key)?.forEach { url ->
            val queryString = buildQueryString(replacements)
            UrlEventDispatcher.fireWithMacroExpansion(url.appendQueryParams(queryString), adBaseManagerForModules, null, null)
        }

        logDetectionTrackingEventsFired(trackingKey, replacements, actionKey)
    }

    override fun didDetect(detector: Detector, actionKey: Int) {
        // Variable listening means a SpeechDetector whose SpeechParams has variableListening true;
        // a null value or other param types count as false.
        val isSpeechDetectorVariableListening: Boolean = this.detector.let {
            it is SpeechDetector && (it.methodTypeData.params as? SpeechParams)?.variableListening == true
        }
        // if we're coming from the background
        if ((!AdSDK.isInForeground && Utils.getAndroidSdkVersion() >= Build.VERSION_CODES.Q)) {
            // In the background on Android 10 or later, a SkipAction starts only without variable
            // listening, an ExtendAdAction always starts, and any other action is queued in
            // backgroundActionsList instead of starting; an unknown key does nothing.
            val action = actions[actionKey]
            if (action != null) {
                // and the detected action is the skip action
                if (action is SkipAction) {
                    // with variable listening the skip action is not started here
                    if (!isSpeechDetectorVariableListening) {
                        action.start()
                    }
                } else if (action is ExtendAdAction) {
                    action.start()
                } else {
                    // all other actions are queued in the background actions list
                    InteractivityManager.backgroundActionsList.add(action)
                }
            }
        } else {
            // In the foreground or on older Android, every found action starts except a SkipAction
            // under variable listening, which is left to the delayed skip below.
            if (actions[actionKey] is SkipAction) {
                // if it's not variable speech
                if (!isSpeechDetectorVariableListening) {
                    actions[actionKey]?.start()
                }
            } else {
                actions[actionKey]?.start()
            }

        }
        // skip the ad a second later if the speech detector uses variable listening
        Handler(Looper.getMainLooper()).postDelayed({
            skipAdIfVariableListening()
        }, 1000) // 1 second

        // Logged right away, before the delayed skip check runs.
        logDidDetect(actionKey)
    }

    override fun didNotDetect(detector: Detector) {
        // With variable listening, not detecting anything also ends the ad, and the skip comes
        // before the analytics event.
        skipAdIfVariableListening()
        logDidNotDetect()
    }

    override fun didStart(detector: Detector) {
        logDidStart()
    }
    override fun didFail(detector: Detector, error: Error) {
        // Logs first, then skips the ad if variable listening is on.
        logDidFail(error)
        skipAdIfVariableListening()
    }
    override fun didFinish(detector: Detector) {
        (detector as DetectorBase).eventSink = null
        for (action in actions.values) {
            action.listener = null
        }
        listener?.get()?.didFinish(this)
        logDidFinish()
    }
    override fun didResume(detector: Detector) {
        logDidResume()
    }
    override fun didPause(detector: Detector) {
        logDidPause()
    }
    override fun didStop(detector: Detector) {
        logDidStop()
    }

    override fun actionDidFinish(action: InteractiveAction) {
        logActionDidFinish(action)
    }

    /**
     * Only skip, extend and will-be-skipped events are handled; all others are ignored.
     */
    override fun actionInternalEvent(action: InteractiveAction, interactivityEvent: InteractivityEvent) {
        when (interactivityEvent) {
            InteractivityEvent.AD_WILL_BE_SKIPPED -> {
                // Only forwards the notice; the ad manager is not touched here.
                listener?.get()?.didReceiveInteractivityEvent(this, interactivityEvent)
            }
            InteractivityEvent.SKIP_AD -> {
                // The listener is captured before skipAd so the one set at this moment is notified
                // even if skipAd leads to the field being changed.
                val listenerAlias = listener
                adBaseManagerForModules.skipAd()
                listenerAlias?.get()?.didReceiveInteractivityEvent(this, interactivityEvent)
            }
            InteractivityEvent.EXTEND_AD -> {
                (action.actionTypeData.params as? PlayMediaFileParams)?.also { extendActionParams ->
                    adBaseManagerForModules.addAd(PlayMediaFileAdData((adData.id ?: "") + "-ExtAd", extendActionParams))
                    listener?.get()?.didReceiveInteractivityEvent(this, interactivityEvent)
                }
            }
            else -> Unit
        }
    }

    /**
     * Mirrors detectionTrackingEvents for actions; here trackingEvents may itself be null, in
     * which case no URL fires but analytics is still logged.
     */
    override fun actionTrackEvent(action: InteractiveAction, interactiveTrackingKey: ActionEvent, replacements: Map<String, String>?) {

        action.actionTypeData.notifications?.get(interactiveTrackingKey.key)?.let { notificationData ->
            NotificationLogic().showNotification(
                title = notificationData.title,
                text = notificationData.text,
                bigIconURL = notificationData.bigIconURL,
                vibrate = true,
                callback = null
            )
        }

        action.actionTypeData.trackingEvents?.get(interactiveTrackingKey.key)?.forEach { url ->
            val queryString = buildQueryString(replacements)
            UrlEventDispatcher.fireWithMacroExpansion(url.appendQueryParams(queryString), adBaseManagerForModules,null, null)
        }

        logActionTrackEvent(action, interactiveTrackingKey)
    }

    internal fun adBaseManagerStateChanged(newState: AdEvent.Type.State) {

        // Computed before the state check, so it runs even for states that are not forwarded.
        val relativeOffsetForInteractive: Double? = getPlayHeadOffsetForInteractive()
        // for most events we just pass the current state
        val stateSet = setOf(
            AdEvent.Type.State.Initialized,
            AdEvent.Type.State.Completed,
            AdEvent.Type.State.Unknown,
            AdEvent.Type.State.PreparingForPlay,
            AdEvent.Type.State.ReadyForPlay,
            AdEvent.Type.State.WillStartBuffering,
            AdEvent.Type.State.DidFinishBuffering,
            AdEvent.Type.State.DidStartPlaying,
            AdEvent.Type.State.DidResumePlaying,
            AdEvent.Type.State.DidPausePlaying,
            AdEvent.Type.State.DidFinishPlaying,
            AdEvent.Type.State.AdUpdated,
            AdEvent.Type.State.DidSkip
        )
        // Only the listed states reach the detector; AllAdsCompleted, FirstAdWillInitialize,
        // PlaybackError and every other state are dropped. A detector that is not a DetectorBase
        // receives nothing.
        if (stateSet.contains(newState) && newState != AdEvent.Type.State.NotUsed) {
            (detector as? DetectorBase)?.adBaseManagerStateChanged(newState, relativeOffsetForInteractive)
        } else if (newState == AdEvent.Type.State.AllAdsCompleted || newState == AdEvent.Type.State.FirstAdWillInitialize) {
            //ignore
        } else if (newState == AdEvent.Type.State.PlaybackError) {
            //ignore
        }

    }

    /**
     * Calls finish before cleanUp; a detector that is not a DetectorBase is left untouched.
     */
    fun cleanup() {
        (detector as? DetectorBase)?.finish()
        (detector as? DetectorBase)?.cleanUp()
    }

    override fun shouldOverrideCouponPresenting(couponUri: Uri): Boolean {
        // Returns false when no listener is set or it has been collected, leaving coupon
        // presentation to the caller.
        return listener?.get()?.shouldOverrideCouponPresenting(this, couponUri) ?: false
    }

    /**
     * Lists only the constructor properties, under the name Interactive.
     */
    override fun toString(): String =
        "Interactive(adBaseManagerForModules=$adBaseManagerForModules, adData=$adData, detector=$detector, actions=$actions)"

    /**
     * Requests the skip and sends SKIP_AD to the listener only for a SpeechDetector with
     * variableListening true, and only on the first qualifying call; for example didNotDetect
     * followed by didFail skips once.
     */
    private fun skipAdIfVariableListening() {
        // The local copy lets the smart cast to SpeechDetector work on the property.
        val detector = detector
        if (detector is SpeechDetector) {
            val params = (detector.methodTypeData.params as? SpeechParams) ?: return
            if (params.variableListening == true && !skipRequested) {
                skipRequested = true
                val listenerAlias = listener
                adBaseManagerForModules.skipAd()
                listenerAlias?.get()?.didReceiveInteractivityEvent(this, InteractivityEvent.SKIP_AD)
            }
        }
    }

    @VisibleForTesting
    internal fun getPlayHeadOffsetForInteractive(): Double? {
        val detector = detector

        if (detector is SpeechDetector) {
            // With no player the playhead counts as 0.0, so a VAST position of 30.0 then gives
            // -30.0.
            val currentPlayhead = adBaseManagerForModules.player?.getCurrentPlayHeadWithDurationCap() ?: 0.0
            //have to convert to "adPlayhead coordinates" by subtracting the currentPositionInVast
            val currentPositionInVast = this.adData.getCurrentPositionFromVastExtensions()
            // Without a VAST position no offset can be derived, so null is returned; non-speech
            // detectors always get null.
            if (currentPositionInVast != null) {
                return currentPlayhead - currentPositionInVast
            } else {
                return null
            }

        } else {
            return null
        }
    }

    companion object {

        // joins the replacements as key=value pairs separated by '&'
        @JvmStatic private fun buildQueryString(replacements: Map<String, String>?): String {
            // Replacements {a=1, b=2} fold to &a=1&b=2 and the leading & is cut, giving a=1&b=2;
            // null or empty replacements give an empty string. Keys and values are joined as they
            // are, without URL encoding.
            val queryString = replacements?.keys?.fold(initial = "") { acc, key -> "$acc&$key=${replacements[key]}"} ?: return ""
            return if (queryString.isNotEmpty()) queryString.substring(1) else queryString
        }
    }
}
