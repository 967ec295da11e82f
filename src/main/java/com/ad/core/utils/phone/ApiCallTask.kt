/*
 * Runs a URLDataTask through Utils.apiCall and wraps the response in ResultIO, with a
 * BAD_DATA_FROM_REMOTE failure when nothing usable comes back.
 */
package com.ad.core.utils.phone

import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType

@JvmSynthetic
suspend fun apiCall(task: URLDataTask): ResultIO<*, *> {
    val urlData = Utils.apiCall(task.urlString, task.httpMethod, task.headers, task.body, task.timeout)

    // A null response or a null body fails; success carries the whole response, not just its body.
    return urlData?.body?.let {
        AdLogger.log(LogType.e, "URLDataTask", "SUCCESS url: ${task.urlString}")
        ResultIO.Success(
            urlData
        )
    } ?: run {
        AdLogger.log(LogType.e, "URLDataTask", SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE.toString())
        ResultIO.Failure(SDKError.buildSdkError(SDKError.SDKErrorCode.BAD_DATA_FROM_REMOTE))
    }
}
