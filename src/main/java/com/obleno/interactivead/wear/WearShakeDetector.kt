/*
 * Runs shake detection on the phone through ShakeAlgorithm and on a paired watch through the
 * Wearable message API. Each lifecycle call registers or unregisters the watch message listener,
 * sends the matching command path with this detector's name to the watch, and forwards the call to
 * the local algorithm. A detection or error from either side ends the same way: the session is
 * told, an ActionEvent goes out through eventSinkRef, and the detector finishes.
 */
package com.obleno.interactivead.wear

import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.utils.common.ParcelableUtils
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.interactivead.base.DetectorBase
import com.obleno.interactivead.control.DetectorControl
import com.obleno.interactivead.detection.DetectorAlgorithm
import com.obleno.interactivead.detection.InteractiveAdSession
import com.obleno.interactivead.detection.shake.ShakeAlgorithm
import com.obleno.interactivead.detection.shake.ShakeDetectorSettings
import com.obleno.interactivead.fallback.ActionEvent
import com.obleno.interactivead.helper.messages.WearableMessageShakeFromWatch
import com.obleno.interactivead.helper.messages.WearableMessageShakeToWatch
import com.obleno.interactivead.internal.model.DetectorParams
import com.obleno.interactivead.internal.model.MethodTypeData
import com.obleno.interactivead.internal.model.ShakeParams
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WearShakeDetector(
    methodTypeData: MethodTypeData,
    shakeDetectorSettings: ShakeDetectorSettings,
) : DetectorBase(), DetectorControl {
    /**
     * Null unless params is a DetectorParams with an inactivity time set; that milliseconds value
     * is converted with toSecondsTimestamp.
     */
    override var initialInactivityTime: Double? =
        (methodTypeData.params as? DetectorParams)?.initialInactivityTimeInMillis?.toSecondsTimestamp()

    override var defaultExtendableTime: Double = 10.0

    override val methodTypeData: MethodTypeData = methodTypeData

    /**
     * The algorithm reports back through the DetectorAlgorithm callbacks below, and it holds this
     * detector only weakly, so it does not keep the detector alive.
     */
    private val shakeAlgorithm =
        ShakeAlgorithm(shakeDetectorSettings, AdSDK.applicationContext).also {
            it.listener = WeakReference(this)
        }

    /**
     * Sent with every watch command and compared against each incoming watch message, so messages
     * meant for other detectors are dropped.
     */
    private val detectorName = "ShakeDetector"

    /**
     * Shared end point for local and watch detections; shakeTimeOffsetWatch is null for a local
     * detection and holds one extra parameter entry for a watch detection.
     */
    private fun onShakeDetected(shakeTimeOffsetWatch: Pair<String, String>?) {
        // Vibrates unless params is a ShakeParams with vibrate explicitly false, so null params,
        // other param types and a null vibrate all vibrate.
        if ((methodTypeData.params as? ShakeParams)?.vibrate != false) {
            vibrateOnce()
        }
        (eventSinkRef?.get() as InteractiveAdSession?)?.didDetect(this, ACTION_ID)

        // Scaled by 1000 and truncated, so an elapsed time of 2.5 gives 2500.
        val elapsedTimeInMillis = (timer.getElapsedTime() * 1000).toLong()
        mutableMapOf(
            DETECTION_TIME_OFFSET_IN_MILLIS to elapsedTimeInMillis.toString()
        ).apply {
            shakeTimeOffsetWatch?.let {
                put(shakeTimeOffsetWatch.first, shakeTimeOffsetWatch.second)
            }
            eventSinkRef?.get()?.send(this@WearShakeDetector, ActionEvent.DETECTED, this)
        }
        // stop() detaches the watch listener, tells the watch to stop and halts the local
        // algorithm before finish() runs.
        stop()
        finish()
    }

    /**
     * Removes the same listener instance that start and resume add, then runs the base cleanup.
     */
    override fun onCleanup(detectorAlgorithm: DetectorAlgorithm) {
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).removeListener(watchMessageListener)
        }
        cleanUp()
    }

    override fun onDetected(
        detectorAlgorithm: DetectorAlgorithm,
        detectedData: List<String>?,
    ) {
        onShakeDetected(null)
    }

    /**
     * Only String errors are reported; any other error type is ignored.
     */
    override fun onError(detectorAlgorithm: DetectorAlgorithm, error: Any) {
        (error as? String)?.let { reportError(it) }
    }

    override fun onPause(detectorAlgorithm: DetectorAlgorithm) {
       (eventSinkRef?.get() as InteractiveAdSession?)?.logDidPause()
    }

    override fun onResume(detectorAlgorithm: DetectorAlgorithm) {
        (eventSinkRef?.get() as InteractiveAdSession?)?.logDidResume()
    }

    override fun onStart(detectorAlgorithm: DetectorAlgorithm) {
        (eventSinkRef?.get() as InteractiveAdSession?)?.logDidStart()
    }

    override fun onStop(detectorAlgorithm: DetectorAlgorithm) {
        (eventSinkRef?.get() as InteractiveAdSession?)?.logDidStop()
    }

    /**
     * The four lifecycle methods differ only in adding or removing the listener and in the command
     * path. The watch command is sent in a launched coroutine, so it may go out after the local
     * algorithm has changed state, and nothing is sent while messageSender is null.
     */
    override fun pause() {
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).removeListener(watchMessageListener)
        }
        GlobalScope.launch {
            messageSender?.sendMessage(
                path = "/pause-detector", additionalParams = null,
                message = WearableMessageShakeToWatch(detectorName)
            )
        }
        shakeAlgorithm.pause()
    }

    override fun resume() {
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).addListener(watchMessageListener)
        }
        GlobalScope.launch {
            messageSender?.sendMessage(
                path = "/resume-detector", additionalParams = null,
                message = WearableMessageShakeToWatch(detectorName)
            )
        }
        shakeAlgorithm.resume()
    }

    override fun start() {
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).addListener(watchMessageListener)
        }
        GlobalScope.launch {
            messageSender?.sendMessage(
                path = "/start-detector", additionalParams = null,
                message = WearableMessageShakeToWatch(detectorName)
            )
        }
        shakeAlgorithm.start()
    }

    override fun stop() {
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).removeListener(watchMessageListener)
        }
        GlobalScope.launch {
            messageSender?.sendMessage(
                path = "/stop-detector",
                additionalParams = null,
                message = WearableMessageShakeToWatch(detectorName),
            )
        }
        shakeAlgorithm.stop()
    }

    /**
     * Tells the session of the failure and sends an ERROR event, then finishes. The event params
     * are null for local errors or a one-entry map for watch errors.
     */
    private fun reportError(
        errorString: String,
        errorCodeOffsetWatch: Pair<String, String>? = null
    ) {
        val params = errorCodeOffsetWatch?.let {
            mutableMapOf(errorCodeOffsetWatch)
        }
        (eventSinkRef?.get() as InteractiveAdSession?)?.didFail(this, error = Error(errorString))
        eventSinkRef?.get()?.send(this, ActionEvent.ERROR, params)
        finish()
    }

    companion object {
        const val DETECTION_TIME_OFFSET_IN_MILLIS = "shakeTimeOffset"
        const val ACTION_ID = 0

        /**
         * Runs for each watch message; the payload is decoded as WearableMessageShakeFromWatch
         * whatever its path.
         */
        private fun handleWatchMessage(
            detector: WearShakeDetector,
            messageEvent: MessageEvent
        ) {
            val watchMessage =
                ParcelableUtils.unmarshall(messageEvent.data, WearableMessageShakeFromWatch.CREATOR)
            if (watchMessage.detectorName != detector.detectorName) {
                return
            }
            // Paths other than these two are ignored.
            when (messageEvent.path) {
                "/did-detect" -> {
                    detector.onShakeDetected(
                        Pair("aw_0_awz.wsdk", "1")
                    )
                }

                "/on-error" -> {
                    // A watch error without a message is reported as Unknown Error.
                    detector.reportError(
                        watchMessage.errorMessage ?: "Unknown Error",
                        errorCodeOffsetWatch = Pair("aw_0_awz.wsdk", "1")
                    )
                }
            }
        }

    }

    /**
     * Visible for testing so the listener can be swapped. removeListener only detaches the
     * instance that was added, so the listener must not be replaced while it is registered.
     */
    @VisibleForTesting
    internal var watchMessageListener: MessageClient.OnMessageReceivedListener =
        MessageClient.OnMessageReceivedListener { messageEvent ->
            handleWatchMessage(this, messageEvent)
        }
}
