/*
 * Handles the response of an AFR request by reading the banner status code from the response
 * headers. A result whose success value is not a pair carrying a header map with that header is
 * logged and passed through unchanged. Otherwise code 0 is logged and passes the result through.
 * Every other code is sent to AfrErrorReporter, logged as an error together with the code, and
 * replaced by an AFR_ERROR failure.
 */
package com.obleno.core.metadata

import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.SDKError
import com.obleno.core.html.AfrErrorReporter
import com.obleno.core.streaming.OblenoAdStreamManager

/**
 * Reads the banner status code header of an AFR response, logs the request or its error
 * and forwards the result (or an AFR error) to the callback.
 */
internal class AfrResponseHandler(private val streamManager : OblenoAdStreamManager, private val requestUrl : String?, private val requestId : String?, private val callback : (ResultIO<*, *>) -> Unit) : (URLDataTask, ResultIO<*, *>) -> Unit {
    override fun invoke(task: URLDataTask, result: ResultIO<*, *>) {

        // The success value is expected to be a Pair whose second element is the header map;
        // failures and other shapes fall into the early-return branch below.
        val abs = result.success as? Pair<*, *>
        val respUrl = abs?.second as? Map<*, *>
        val xOblenoBannerCode =
            respUrl?.get("X-ObleNo-Banner-Status-Code") as? List<String>

        if(abs == null || respUrl == null || xOblenoBannerCode == null) {
            val currentAdBaseManager = streamManager.getCurrentAdBaseManager()
            streamManager.logAfrRequest(requestUrl,requestId,currentAdBaseManager as? AdBaseManagerForModules)
            callback(result)
            return
        }

        // Only the first header value is read; Integer.parseInt throws NumberFormatException on
        // non-numeric text, and nothing here catches it.
        val statusCode = Integer.parseInt(xOblenoBannerCode[0])
        val loggerInfo = mapOf("statusCode" to statusCode)
        when (statusCode) {
            0 -> {
                val currentAdBaseManager = streamManager.getCurrentAdBaseManager()
                streamManager.logAfrRequest(requestUrl, requestId, currentAdBaseManager as? AdBaseManagerForModules)
                callback(result)
            }

            1 -> {
                // Code 1 differs from other non-zero codes only in the message given to the
                // reporter.
                AfrErrorReporter.reporter.errorOnAfrRequest(Error("Companion size mismatch"))
                val currentAdBaseManager = streamManager.getCurrentAdBaseManager()
                streamManager.logAfrRequestError(
                    requestUrl,
                    requestId,
                    currentAdBaseManager as? AdBaseManagerForModules,
                    loggerInfo
                )
                callback(ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.AFR_ERROR)))
            }

            else -> {
                AfrErrorReporter.reporter.errorOnAfrRequest(Error("Companion unknown error - error code: ${statusCode}"))
                val currentAdBaseManager = streamManager.getCurrentAdBaseManager()
                streamManager.logAfrRequestError(
                    requestUrl,
                    requestId,
                    currentAdBaseManager as? AdBaseManagerForModules,
                    loggerInfo
                )
                callback(ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.AFR_ERROR)))
            }
        }
    }
}
