/*
 * Performs a URLDataTask's request and returns the outcome as a ResultIO instead of passing it to
 * a callback. run() logs the method, URL and headers, then calls Utils.synchronousApiCall with the
 * task's URL, method, headers, body and timeout. A non-null first element of the returned pair
 * becomes Success, and a missing one becomes BAD_DATA_FROM_REMOTE. Thrown exceptions map to
 * SDKError codes in the same catch order used by AsyncUrlDataTaskCall.
 */
package com.ad.core.utils.phone

import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.exceptions.Not2xxHTTPStatusCodeException
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType

import java.io.IOException
import java.io.InterruptedIOException
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class SynchronousUrlDataTaskCall(private val task: URLDataTask){
    /**
     * Although run() is declared suspend, it switches no dispatcher, so the blocking call runs on
     * whatever thread the caller's coroutine uses.
     */
    suspend fun run() : ResultIO<*, *> {
        AdLogger.log(LogType.v, "URLDataTask", "httpMethod: ${task.httpMethod} , url: ${task.urlString}")
        task.headers?.let {headers->
            for (key in headers.keys) {
                AdLogger.log(LogType.v, "URLDataTask", "url: ${task.urlString}, Header: ${key} -> ${headers[key]}")
            }
        }

        return try {
            // result is a nullable Pair; a null result and a null first element are both treated
            // as bad data.
            val result = Utils.synchronousApiCall(
                task.urlString,
                task.httpMethod,
                task.headers,
                task.body,
                task.timeout)

            val first = result?.first
            if (first != null) {
                AdLogger.log(LogType.e, "URLDataTask", "SUCCESS url: ${task.urlString}")
                // The !! cannot throw here, because first is non-null only when result is
                // non-null; second is passed through unchanged.
                ResultIO.Success(Pair(first, result!!.second))
            } else {
                AdLogger.log(LogType.e, "URLDataTask", SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE.toString())
                ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE))
            }
        } catch (e: MalformedURLException) {
            AdLogger.log(LogType.e, "URLDataTask", SDKError.SDKErrorCode.MALFORMED_URL.toString())
            ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.MALFORMED_URL))
        } catch (e: SocketTimeoutException) {
            AdLogger.log(LogType.e, "URLDataTask", SDKError.SDKErrorCode.REQUEST_TIMEOUT.toString())
            ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.REQUEST_TIMEOUT))
        } catch (e: UnknownHostException) {
            AdLogger.log(LogType.e, "URLDataTask", SDKError.SDKErrorCode.UNKNOWN_HOST.toString())
            ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.UNKNOWN_HOST))
        } catch (e: InterruptedIOException) {
            AdLogger.log(LogType.e, "URLDataTask", SDKError.SDKErrorCode.REQUEST_CANCELED.toString())
            ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.REQUEST_CANCELED))
        } catch (e: CancellationException) {
            AdLogger.log(LogType.e, "URLDataTask", SDKError.SDKErrorCode.REQUEST_CANCELED.toString())
            ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.REQUEST_CANCELED))
        } catch (e: IOException) {
            AdLogger.log(LogType.e, "URLDataTask", SDKError.SDKErrorCode.REQUEST_INTERRUPTED.toString())
            ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.REQUEST_INTERRUPTED))
        } catch (e: Not2xxHTTPStatusCodeException) {
            // For example, a 403 maps to RESPONSE_403_FORBIDDEN, while a 401 or 502 maps to
            // RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED.
            if (e.httpStatusCode == 403) {
                AdLogger.log(LogType.e, "URLDataTask", SDKError.SDKErrorCode.RESPONSE_403_FORBIDDEN.toString())
                ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.RESPONSE_403_FORBIDDEN))
            } else {
                AdLogger.log(LogType.e, "URLDataTask", SDKError.SDKErrorCode.RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED.toString())
                ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED))
            }
        } catch (e: Exception) {
            // Any remaining Exception becomes BAD_DATA_FROM_REMOTE, with no log entry.
            ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE))
        }
    }
}
