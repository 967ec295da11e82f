/*
 * Runs a URLDataTask's request on Dispatchers.IO and hands the outcome to an optional callback
 * instead of returning it. run() first logs the HTTP method, the URL and each header at verbose
 * level, then calls apiCall. Any Exception thrown during the request becomes a ResultIO.Failure
 * carrying an SDKError code, so a non-null callback gets a ResultIO rather than an exception.
 */
package com.ad.core.utils.phone

import com.obleno.common.SDKError
import com.obleno.common.exceptions.Not2xxHTTPStatusCodeException
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType

import java.io.IOException
import java.io.InterruptedIOException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * When callback is null, run() still performs the request but the result is discarded.
 */
class AsyncUrlDataTaskCall(
    private val task: URLDataTask,
    private val callback: ((task: URLDataTask, result: ResultIO<*, *>) -> Unit)?
    ) {
    /**
     * Suspends until the request finishes; the callback runs after withContext returns, so on the
     * caller's dispatcher rather than on IO.
     */
    suspend fun run() {
        AdLogger.log(
            LogType.v,
            "URLDataTask",
            "httpMethod: ${task.httpMethod} , url: ${task.urlString}"
        )
        // Null headers skip this logging; header values are written to the verbose log exactly as
        // given.
        task.headers?.let { headers ->
            for (key in headers.keys) {
                AdLogger.log(
                    LogType.v,
                    "URLDataTask",
                    "url: ${task.urlString}, Header: ${key} -> ${headers[key]}"
                )
            }
        }

        val result = try {
            // If apiCall returns something that is not a ResultIO, the cast throws
            // ClassCastException, which lands in the final Exception catch as
            // BAD_DATA_FROM_REMOTE.
            val result = withContext(Dispatchers.IO) { apiCall(task) }
                    as ResultIO<*, *>
            result
        } catch (e: MalformedURLException) {
            AdLogger.log(LogType.e, "URLDataTask", SDKError.SDKErrorCode.MALFORMED_URL.toString())
            ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.MALFORMED_URL))
        } catch (e: SocketTimeoutException) {
            AdLogger.log(
                LogType.e,
                "URLDataTask",
                SDKError.SDKErrorCode.REQUEST_TIMEOUT.toString()
            )
            ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.REQUEST_TIMEOUT))
        } catch (e: UnknownHostException) {
            AdLogger.log(
                LogType.e,
                "URLDataTask",
                SDKError.SDKErrorCode.UNKNOWN_HOST.toString()
            )
            ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.UNKNOWN_HOST))
        } catch (e: InterruptedIOException) {
            AdLogger.log(
                LogType.e,
                "URLDataTask",
                SDKError.SDKErrorCode.REQUEST_CANCELED.toString()
            )
            ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.REQUEST_CANCELED))
        } catch (e: CancellationException) {
            AdLogger.log(
                LogType.e,
                "URLDataTask",
                SDKError.SDKErrorCode.REQUEST_CANCELED.toString()
            )
            ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.REQUEST_CANCELED))
        } catch (e: IOException) {
            AdLogger.log(
                LogType.e,
                "URLDataTask",
                SDKError.SDKErrorCode.REQUEST_INTERRUPTED.toString()
            )
            ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.REQUEST_INTERRUPTED))
        } catch (e: Not2xxHTTPStatusCodeException) {
            // Only 403 gets its own code; for example, a 404 or a 500 is reported as
            // RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED.
            if (e.httpStatusCode == 403) {
                AdLogger.log(
                    LogType.e,
                    "URLDataTask",
                    SDKError.SDKErrorCode.RESPONSE_403_FORBIDDEN.toString()
                )
                ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.RESPONSE_403_FORBIDDEN))
            } else {
                AdLogger.log(
                    LogType.e,
                    "URLDataTask",
                    SDKError.SDKErrorCode.RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED.toString()
                )
                ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED))
            }
        } catch (e: Exception) {
            // Any other Exception maps to BAD_DATA_FROM_REMOTE and, unlike the branches above, is
            // not logged.
            ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE))
        }
        // Skipped when callback is null, in which case the result is dropped.
        callback?.invoke(task, result)

    }
}
