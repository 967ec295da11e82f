/*
 * Runs a tap-tap gesture detector in two places at once: locally through TapTapAlgorithm and on a
 * paired watch reached through the Wearable MessageClient. Each of start, pause, resume and stop
 * adds or removes the watch listener, sends a matching path message to the watch on a coroutine,
 * then forwards the call to the local algorithm. The algorithm reports back through the
 * DetectorControl callbacks, and the watch reports through watchMessageListener. Detections and
 * errors from both sources end in handleDetection or handleError, which notify the session held in
 * sinkRef and call finish.
 */
package com.obleno.interactivead.n

import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.utils.common.ParcelableUtils
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.interactivead.c.DetectorControl
import com.obleno.interactivead.detection.DetectorAlgorithm
import com.obleno.interactivead.detection.taptap.TapTapAlgorithm
import com.obleno.interactivead.detection.InteractiveAdSession
import com.obleno.interactivead.helper.messages.WearableMessageTapTapFromWatch
import com.obleno.interactivead.helper.messages.WearableMessageTapTapToWatch
import com.obleno.interactivead.internal.model.DetectorParams
import com.obleno.interactivead.internal.model.MethodTypeData
import com.obleno.interactivead.internal.model.TapTapParams
import com.obleno.interactivead.base.DetectorBase
import com.obleno.interactivead.fallback.ActionEvent
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.bridge.iS0

internal class TapTapDetector(override val methodTypeData: MethodTypeData) : DetectorBase(),
    DetectorControl {

    // region Public Properties
    override var initialInactivityTime: Double? =
        (methodTypeData.params as? DetectorParams)?.let {
            // Converted to seconds; stays null when the params are not DetectorParams.
            it.initialInactivityTimeInMillis.toSecondsTimestamp()
        }

    override var defaultExtendableTime: Double = 10.0
    // endregion

    // region Private Properties
    private val tapTapAlgorithm = TapTapAlgorithm(AdSDK.applicationContext)

    /**
     * Tags every outgoing watch message and filters incoming ones, so both sides must use the same
     * name.
     */
    private val detectorName = "TapTapDetector"

    // Handles the messages sent back by the watch
    @VisibleForTesting
    internal var watchMessageListener: MessageClient.OnMessageReceivedListener =
        MessageClient.OnMessageReceivedListener { messageEvent ->
            val wearableMessage: WearableMessageTapTapFromWatch =
                ParcelableUtils.unmarshall(messageEvent.data, WearableMessageTapTapFromWatch.CREATOR)
            // Messages carrying another detector's name are dropped, as are paths other than the
            // two below.
            if (wearableMessage.detectorName == detectorName) {
                when (messageEvent.path) {
                    "/did-detect" -> {
                        // The extra pair is added only for watch-originated events; local
                        // detections from onDetected pass null and lack it.
                        handleDetection(Pair("aw_0_awz.wsdk", "1"))
                    }

                    "/on-error" -> {
                        // A null error text from the watch becomes "Unknown Error" rather than
                        // being dropped.
                        val errorMessage = wearableMessage.errorMessage ?: "Unknown Error"
                        handleError(errorMessage, Pair("aw_0_awz.wsdk", "1"))
                    }
                }
            }
        }
    // endregion

    init {
        // A WeakReference does not by itself keep this detector from being garbage collected.
        tapTapAlgorithm.setListener(WeakReference(this))
    }

    // region Public Methods
    override fun pause() {
        // With no application context the listener is left as it was, but the watch message below
        // is still attempted.
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).removeListener(watchMessageListener)
        }

        // Sent on GlobalScope, so the send is not tied to this call and may complete after pause
        // returns; nothing is sent when watchMessageSender is null.
        GlobalScope.launch {
            watchMessageSender?.let {
                val message = WearableMessageTapTapToWatch(detectorName)
                it.sendMessage("/pause-detector", null, message)
            }
        }

        tapTapAlgorithm.pause()
    }

    override fun resume() {
        AdSDK.applicationContext?.let {
            // Same order as pause: listener, then watch message, then local algorithm.
            Wearable.getMessageClient(it).addListener(watchMessageListener)
        }

        GlobalScope.launch {
            watchMessageSender?.let {
                val message = WearableMessageTapTapToWatch(detectorName)
                it.sendMessage("/resume-detector", null, message)
            }
        }

        tapTapAlgorithm.resume()
    }

    override fun start() {
        AdSDK.applicationContext?.let {
            // The listener must be registered before the watch starts, or an early "/did-detect"
            // reply could be missed.
            Wearable.getMessageClient(it).addListener(watchMessageListener)
        }

        GlobalScope.launch {
            watchMessageSender?.let {
                val message = WearableMessageTapTapToWatch(detectorName)
                it.sendMessage("/start-detector", null, message)
            }
        }

        tapTapAlgorithm.start()
    }

    override fun stop() {
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).removeListener(watchMessageListener)
        }

        GlobalScope.launch {
            watchMessageSender?.let {
                val message = WearableMessageTapTapToWatch(detectorName)
                it.sendMessage("/stop-detector", null, message)
            }
        }

        tapTapAlgorithm.stop()
    }
    // endregion

    // region DetectorControl
    override fun onCleanup(detectorAlgorithm: DetectorAlgorithm) {
        // The listener is removed before cleanUp, so later watch messages no longer reach this
        // detector.
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).removeListener(watchMessageListener)
        }

        cleanUp()
    }

    override fun onDetected(detectorAlgorithm: DetectorAlgorithm, params: List<String>?) {
        // Any params from the algorithm are ignored, and no extra pair is added.
        handleDetection(null)
    }

    override fun onPause(detectorAlgorithm: DetectorAlgorithm) {
        // The cast expects the sink to be an InteractiveAdSession; nothing is logged once the sink
        // has been collected.
        sinkRef?.get()?.let { sink ->
            (sink as InteractiveAdSession).logDidPause()
        }
    }

    override fun onResume(detectorAlgorithm: DetectorAlgorithm) {
        sinkRef?.get()?.let { sink ->
            (sink as InteractiveAdSession).logDidResume()
        }
    }

    override fun onStart(detectorAlgorithm: DetectorAlgorithm) {
        sinkRef?.get()?.let { sink ->
            (sink as InteractiveAdSession).logDidStart()
        }
    }

    override fun onStop(detectorAlgorithm: DetectorAlgorithm) {
        sinkRef?.get()?.let { sink ->
            (sink as InteractiveAdSession).logDidStop()
        }
    }

    /**
     * Errors that are not Strings are ignored and do not finish the detector.
     */
    override fun onError(detectorAlgorithm: DetectorAlgorithm, error: Any) {
        (error as? String)?.let { errorString ->
            handleError(errorString, null)
        }
    }
    // endregion

    // region Private Methods
    private fun handleDetection(additionalParams: Pair<String, String>?) {
        val params = (methodTypeData.params as? TapTapParams)
        // Vibration defaults to on when the params are not TapTapParams.
        val vibrate = params?.vibrate ?: true

        if (vibrate) {
            DetectorBase.vibrateOnce()
        }

        sinkRef?.get()?.let { sink ->
            (sink as InteractiveAdSession).didDetect(this, ACTION_ID)
        }

        // Scaled by 1000 and truncated; for example, an elapsed time of 2.5 becomes 2500, reported
        // as "2500".
        val timeOffset = (clock.getElapsedTime() * 1000).toLong()
        val methodParams = mutableMapOf(DETECTION_TIME_OFFSET_IN_MILLIS to timeOffset.toString())

        // A key equal to the offset key would overwrite the offset.
        additionalParams?.let { (key, value) ->
            methodParams[key] = value
        }

        sinkRef?.get()?.let { sink ->
            iS0.a(sink, this, ActionEvent.DETECTED, methodParams, null, 8, null)
        }

        // Stopping first removes the listener and sends "/stop-detector" to the watch before
        // finish runs.
        stop()
        finish()
    }

    private fun handleError(error: String, additionalParams: Pair<String, String>?) {
        // When no pair is given, methodParams stays null instead of being an empty map.
        val methodParams = additionalParams?.let {
            mutableMapOf(it)
        }

        sinkRef?.get()?.let { sink ->
            (sink as InteractiveAdSession).didFail(this, Error(error))
        }

        sinkRef?.get()?.let { sink ->
            iS0.a(sink, this, ActionEvent.ERROR, methodParams, null, 8, null)
        }

        // Unlike handleDetection, stop is not called here; only finish runs.
        finish()
    }
    // endregion

    // region Companion Object
    companion object {
        /**
         * Passed to didDetect as the action this detector reports.
         */
        const val ACTION_ID = 0
        /**
         * Key under which the detection offset in milliseconds is reported.
         */
        const val DETECTION_TIME_OFFSET_IN_MILLIS = "tapTapTimeOffset"
    }
    // endregion
}
