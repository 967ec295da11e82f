/*
 * Runs a URLDataTask on Dispatchers.IO and passes the outcome to an optional callback instead of
 * returning it. syncUrlDataFetch does the request, and any exception it throws becomes a
 * ResultIO.Failure with a matching SDK error code. Each call hands the callback exactly one
 * result, and a null callback drops it.
 */
package com.ad.core.utils.phone

import com.obleno.common.SDKError
import com.obleno.common.SDKError.SDKErrorCode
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

suspend fun urlDataRequest(task: URLDataTask, callback: ((URLDataTask, ResultIO<*, *>) -> Unit)?) {
    AdLogger.log(LogType.v, "URLDataTask", "httpMethod: ${task.httpMethod} , url: ${task.urlString}")
    task.headers?.forEach { (key, value) ->
        AdLogger.log(LogType.v, "URLDataTask", "url: ${task.urlString}, Header: $key -> $value")
    }
    // The try is an expression, so each catch branch yields the Failure that is assigned to
    // result.
    val result = try {
        withContext(Dispatchers.IO) {
            syncUrlDataFetch(task)
        }
    } catch (e: MalformedURLException) {
        // Kotlin takes the first matching catch, so this subclass of IOException must stay above
        // the IOException clause.
        AdLogger.log(LogType.e, "URLDataTask", SDKErrorCode.MALFORMED_URL.toString())
        ResultIO.Failure(
            SDKError.buildSdkError(
                SDKErrorCode.MALFORMED_URL
            )
        )
    } catch (e: SocketTimeoutException) {
        // SocketTimeoutException extends InterruptedIOException, so this clause stays above that
        // one to report a timeout rather than a cancel.
        AdLogger.log(LogType.e, "URLDataTask", SDKErrorCode.REQUEST_TIMEOUT.toString())
        ResultIO.Failure(
            SDKError.buildSdkError(
                SDKErrorCode.REQUEST_TIMEOUT
            )
        )
    } catch (e: UnknownHostException) {
        AdLogger.log(LogType.e, "URLDataTask", SDKErrorCode.UNKNOWN_HOST.toString())
        ResultIO.Failure(
            SDKError.buildSdkError(
                SDKErrorCode.UNKNOWN_HOST
            )
        )
    } catch (e: InterruptedIOException) {
        AdLogger.log(LogType.e, "URLDataTask", SDKErrorCode.REQUEST_CANCELED.toString())
        ResultIO.Failure(
            SDKError.buildSdkError(
                SDKErrorCode.REQUEST_CANCELED
            )
        )
    } catch (e: CancellationException) {
        // Coroutine cancellation during withContext arrives as this exception and becomes a
        // failure result instead of being rethrown.
        AdLogger.log(LogType.e, "URLDataTask", SDKErrorCode.REQUEST_CANCELED.toString())
        ResultIO.Failure(
            SDKError.buildSdkError(
                SDKErrorCode.REQUEST_CANCELED
            )
        )
    } catch (e: IOException) {
        AdLogger.log(LogType.e, "URLDataTask", SDKErrorCode.REQUEST_INTERRUPTED.toString())
        ResultIO.Failure(
            SDKError.buildSdkError(
                SDKErrorCode.REQUEST_INTERRUPTED
            )
        )
    } catch (e: Not2xxHTTPStatusCodeException) {
        // Only status 403 gets its own code; for example, 404 or 500 become
        // RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED.
        if (e.httpStatusCode == 403) {
            AdLogger.log(LogType.e, "URLDataTask", SDKErrorCode.RESPONSE_403_FORBIDDEN.toString())
            ResultIO.Failure(
                SDKError.buildSdkError(
                    SDKErrorCode.RESPONSE_403_FORBIDDEN
                )
            )
        } else {
            AdLogger.log(LogType.e, "URLDataTask", SDKErrorCode.RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED.toString())
            ResultIO.Failure(
                SDKError.buildSdkError(
                    SDKErrorCode.RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED
                )
            )
        }
    } catch (e: Exception) {
        // Any other exception is reported as BAD_DATA_FROM_REMOTE and is not logged.
        ResultIO.Failure(
            SDKError.buildSdkError(
                SDKErrorCode.BAD_DATA_FROM_REMOTE
            )
        )
    }

    // Runs in the caller's context after withContext returns, with the result paired with the task
    // it came from.
    callback?.invoke(
        task,
        result
    )
}
