/*
 * Non-suspending version of apiCall: it runs a URLDataTask through Utils.synchronousApiCall and
 * succeeds only when the returned pair has a non-null first element.
 */
package com.ad.core.utils.phone

import com.obleno.common.SDKError
import com.obleno.common.SDKError.SDKErrorCode
import com.obleno.common.Utils
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType

@JvmSynthetic
fun syncUrlDataFetch(task: URLDataTask): ResultIO<*, *> {
    val urlData = Utils.synchronousApiCall(task.urlString, task.httpMethod, task.headers, task.body, task.timeout)

    // Success rebuilds the pair with that non-null first element and the unchanged second;
    // exceptions are not caught here, so they reach urlDataRequest.
    return urlData?.first?.let {

        AdLogger.log(LogType.e, "URLDataTask", "SUCCESS url: ${task.urlString}")
        ResultIO.Success(
            Pair(
                it,
                urlData.second
            )
        )
    } ?: run {
        AdLogger.log(LogType.e, "URLDataTask", SDKErrorCode.BAD_DATA_FROM_REMOTE.toString())
        ResultIO.Failure(SDKError.buildSdkError(SDKErrorCode.BAD_DATA_FROM_REMOTE))
    }
}
