/*
 * Runs a polling timer on the main looper and sends device polling data as a POST to baseURL plus
 * "polling". Setting isActive clears any pending post of callbackRunnable and, when turning on,
 * posts it again after a delay that type selects from zcConfigPolling. makePoolingCall launches
 * the request in a throwaway supervised scope. The request skips blank URLs and disabled polling,
 * builds headers and body through HeadersAndBodyBuilder on coroutineDispatcher, and logs start,
 * finish or error through DataCollectorManager.
 */
package com.obleno.datacollector.device

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.ad.core.module.AdDataForModules
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType
import com.obleno.datacollector.DataCollectorManager
import com.obleno.datacollector.config.ConfigPolling
import com.obleno.datacollector.internal.model.ActivityData
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Main purpose of `DataPoller` is polling specific device data to a targeted end point (`baseURL`).
 * It uses timer set to a specific value depending on the current `AdBreakState` and the polling configuration
 */
class DataPoller(
    val currentAd: AdDataForModules?,
    val advertisingId: String?,
    val isLimitAdTrackingEnabled: Boolean,
    val type: AdBreakState,
    val zcConfigPolling: ConfigPolling,
    val baseURL: String,
    val getActivityDataCallback: () -> List<ActivityData>, val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default) {

    /**
     * Starts or stops the polling timer
     */
    internal var isActive: Boolean = false
        set(active) {
            // The initializer writes the backing field directly, so this setter first runs only
            // after construction, when timeHandler and callbackRunnable exist; the equality check
            // keeps a repeated true from restarting the delay.
            if (field == active) return
            field = active

            // stop existing timers
            timeHandler.removeCallbacks(callbackRunnable)

            // if active then start a timer
            if (active) {
                // Any other AdBreakState posts nothing, yet isActive still stays true.
                when (type) {
                    AdBreakState.INSIDE_AD_BREAK -> {
                        // The interval is treated as seconds: 2.5 becomes 2500.0 and posts after
                        // 2500 ms; toLong truncates, so 0.0015 gives 1 ms.
                        val adBreakIntervalDouble = zcConfigPolling.adBreakInterval * 1e3
                        timeHandler.postDelayed(callbackRunnable, adBreakIntervalDouble.toLong())
                    }
                    AdBreakState.OUTSIDE_AD_BREAK -> {
                        val uploadIntervalDouble = zcConfigPolling.uploadInterval * 1e3
                        timeHandler.postDelayed(callbackRunnable, uploadIntervalDouble.toLong())
                    }
                    else -> {
                    }
                }
            }
        }

    private val poolingDataJsonAdapter by lazy { JsonAdapterProvider.poolingDataJsonAdapter }

    /**
     * Uses the main looper, so callbackRunnable runs on the main thread.
     */
    private val timeHandler = Handler(Looper.getMainLooper())
    private val callbackRunnable = PollingRunnable(this)

    /**
     * Deactivate current timer
     */
    fun cleanup() {
        AdLogger.log(LogType.d, "Collector", "polling cleanup")
        // Going through the setter removes any pending callbackRunnable post.
        isActive = false
    }

    private suspend fun makePoolingCallSuspendable() {
        if (baseURL.isBlank()) {
            DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.MALFORMED_URL, "polling")
            return
        }
        if (!zcConfigPolling.enabled) {
            return
        }
        DataCollectorManager.analyticsLogStart("polling")
        var adjustedBaseURL = baseURL
        // Ensures exactly one slash before the path, e.g. "a/b" and "a/b/" both give
        // "a/b/polling".
        if (adjustedBaseURL.isNotEmpty() && adjustedBaseURL[adjustedBaseURL.length - 1] != '/') adjustedBaseURL += "/"
        val (ok, headersMap, body) = constructHeadersAndBodyTask()
        // A false ok flag logs a serialization error and sends no request.
        if (!ok) {
            DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION, "polling")
            return
        }

        val requestJSONTimeout = 60000

        val workingTask = URLDataTask(urlString = (adjustedBaseURL + "polling"), httpMethod = Utils.HttpMethodEnum.POST, headers = headersMap, bodyData = body, timeout = requestJSONTimeout)
        when (val result = workingTask.executeSuspendingCall(this.coroutineDispatcher)) {
            is ResultIO.Success -> DataCollectorManager.analyticsLogFinish("polling")
            else -> {
                // Failures that are not an SDKError log a null error code.
                val sdkError = result.failure as? SDKError
                DataCollectorManager.analyticsLogError(sdkError?.sdkErrorCode, "polling")
            }
        }
    }

    /**
     * Launches a polling request in its own supervised scope
     */
    @VisibleForTesting
    internal fun makePoolingCall() {
        val globalPoolingData: CompletableJob =
                SupervisorJob()
        // A fresh SupervisorJob per call and an empty exception handler mean an exception in one
        // request is swallowed and affects no other call; the scope is not kept, so nothing here
        // can cancel it.
        val poolingScope = CoroutineScope(globalPoolingData + coroutineDispatcher + CoroutineExceptionHandler { _, _ -> })
        poolingScope.launch {
            makePoolingCallSuspendable()
        }
    }

    @VisibleForTesting
    internal suspend fun constructHeadersAndBodyTask(): Triple<Boolean, Map<String, String>, ByteArray> {
        // Builds on coroutineDispatcher and hands the builder the withContext scope; the caller
        // resumes with its Triple.
        return withContext(coroutineDispatcher) {
            HeadersAndBodyBuilder(this@DataPoller).invoke(this)
        }
    }

    companion object
}
