/*
 * Decides, from a banner status header, whether the caller of an AFR request gets the original
 * result or an AFR failure. It runs as the completion function of a URLDataTask and logs each
 * outcome through the podcast manager. Each path hands one result to the callback.
 */
package com.obleno.core.podcastcallbacks

import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.SDKError
import com.obleno.core.html.AfrErrorReporter
import com.obleno.core.podcast.OblenoAdPodcastManager

/**
 * Instances serve as the (URLDataTask, ResultIO) completion function; the request and ad break IDs
 * only tag the log entries.
 */
class AfrResponseHandler(private val manager: OblenoAdPodcastManager, private val adRequestId: String, private val adBreakId: String, private val callback: ResultCallback) : (URLDataTask, ResultIO) -> Unit{
    override fun invoke(task: URLDataTask, result: ResultIO) {
        // A success value is expected to be a Pair whose second element is the header map; a null
        // success goes straight to the fallback below.
        result.success?.let {
            it as Pair<*, *>
        }?.second?.let {
            it as Map<String, List<String>>
        }?.get("X-ObleNo-Banner-Status-Code")?.let {
            // Only the first header value is read, and it is wrapped in errorDef so error logs
            // record the code.
            val statusCode = it[0].toInt()
            val errorDef = mapOf("statusCode" to statusCode)
            // 0 means the banner request succeeded, 1 a companion size mismatch
            when (statusCode) {
                0 -> {
                    manager.logAfrRequest(adRequestId, adBreakId, manager.adBreakManager)
                    callback(result)
                }
                1 -> {
                    AfrErrorReporter.errorListener.errorOnAfrRequest(Error("Companion size mismatch"))
                    manager.logAfrRequestError(adRequestId, adBreakId, manager.adBreakManager, errorDef)
                    callback(ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.AFR_ERROR)))
                }
                else -> {
                    AfrErrorReporter.errorListener.errorOnAfrRequest(Error("Companion unknown error - error code: $statusCode"))
                    manager.logAfrRequestError(adRequestId, adBreakId, manager.adBreakManager, errorDef)
                    callback(ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.AFR_ERROR)))
                }
            }
            // Returning here keeps the fallback below from logging and calling back a second time.
            return
        }
        // Reached when there is no success value or no status header, failed results included;
        // these are logged as a plain request and passed through unchanged.
        manager.logAfrRequest(adRequestId, adBreakId, manager.adBreakManager)
        callback(result)
    }
}
