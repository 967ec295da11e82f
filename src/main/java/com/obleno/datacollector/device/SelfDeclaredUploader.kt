/*
 * Sends one self-declared POST in the background. It follows the same steps as the profile upload,
 * except that the advertising id and the limited-tracking flag come from the caller instead of
 * being fetched. makeCall starts a new coroutine that checks the base URL and the enabled flag,
 * builds the headers with DeviceDataCollector, and builds a body that wraps the device fields
 * together with the given endpoint URL. It then posts to the base URL joined with "selfDeclared".
 * The body format follows the config's dataFormat: JSON through the lazy Moshi adapter, or the
 * model's protobuf form. Analytics events go to DataCollectorManager under the "selfDeclared" tag.
 */
package com.obleno.datacollector.device

import androidx.annotation.VisibleForTesting
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.datacollector.DataCollectorManager
import com.obleno.datacollector.config.ConfigSelfDeclared
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.SelfDeclaredEndpointModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *  Class responsible for building SelfDeclared endpoint request and creating the call made in background.
 *  It also deals with the flow when URLDataTask finishes.
 */
internal class SelfDeclaredUploader(
    internal val baseURL: String,
    internal val zcConfigSelfDeclared: ConfigSelfDeclared,
    internal val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    companion object

    // region properties
    private val selfDeclaredModelJsonAdapter: JsonAdapter<SelfDeclaredEndpointModel> by lazy {
        Moshi.Builder().build().adapter(SelfDeclaredEndpointModel::class.java)
    }
    // endregion

    // region init and destructor
    fun cleanup() {
        // nothing to do here
    }
    // endregion

    // region public functions
    fun makeCall(selfDeclaredUrlString: String, advertisingId: String?, limitedAdTracking: Boolean) {
        makeSelfDeclaredCall(selfDeclaredUrlString, advertisingId, limitedAdTracking)
    }
    // endregion

    // region private functions
    @VisibleForTesting
    internal fun makeSelfDeclaredCall(selfDeclaredUrlString: String, advertisingId: String?, limitedAdTracking: Boolean) {
        // Each call creates a scope that is not stored anywhere, so nothing here can cancel the
        // work, and the empty handler discards any exception thrown inside it.
        CoroutineScope(SupervisorJob() + coroutineDispatcher + CoroutineExceptionHandler { _, _ -> }).launch {
            makeSelfDeclaredCallSuspendable(selfDeclaredUrlString, advertisingId, limitedAdTracking)
        }
    }

    private suspend fun makeSelfDeclaredCallSuspendable(selfDeclaredUrlString: String, advertisingId: String?, limitedAdTracking: Boolean) {

        // base URL check before creating a task
        if (baseURL.isBlank()) {
            // The blank check comes before the enabled check, so a blank URL logs this error even
            // when self-declared collection is disabled.
            DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.MALFORMED_URL, "selfDeclared")
            return
        }
        if (!zcConfigSelfDeclared.enabled) {
            return
        }

        DataCollectorManager.analyticsLogStart("selfDeclared")

        val urlString = if (baseURL.isNotEmpty() && baseURL.last() != '/') {
            "$baseURL/"
        } else {
            baseURL
        }

        // prepare task
        val result = constructHeadersAndBodyTask(advertisingId, limitedAdTracking, selfDeclaredUrlString)
        val buildingSuccess = result.first
        val httpHeaders = result.second
        val httpBody = result.third

        if (!buildingSuccess) {
            // A false flag means building threw, so nothing is sent.
            DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION, "selfDeclared")
            return
        }

        val task = URLDataTask(baseUrl = urlString + "selfDeclared",
            method = Utils.HttpMethodEnum.POST,
            httpHeaders = httpHeaders,
            httpBody = httpBody,
            timeout = 60000)

        val callResult = task.executeSuspendingCall(coroutineDispatcher)

        if (callResult is ResultIO.Success) {
            DataCollectorManager.analyticsLogFinish("selfDeclared")
        } else {
            // A failure that is not an SDKError is logged with a null code.
            DataCollectorManager.analyticsLogError((callResult.failure as? SDKError)?.sdkErrorCode, "selfDeclared")
        }
    }

    /**
     * Returns a success flag, a header map and the body bytes; the caller checks the flag before
     * using the other two.
     */
    @VisibleForTesting
    internal suspend fun constructHeadersAndBodyTask(advertisingId: String?, limitedTracking: Boolean, endpointUrl: String): Triple<Boolean, Map<String, String>, ByteArray> {
            return withContext(coroutineDispatcher) {
                // Any exception while building the model, the headers or the body is caught below,
                // giving a false flag with an empty map and an empty body.
                try {
                    // The same advertising id and flag feed both the device model placed in the
                    // body and the map sent as HTTP headers.
                    val deviceModel = DeviceDataCollector.constructHeaderFieldsModel(advertisingId, limitedTracking)
                    val headersMap = DeviceDataCollector.constructHttpHeadersMap(advertisingId, limitedTracking)
                    val selfDeclaredModel = SelfDeclaredEndpointModel(deviceModel, endpointUrl)
                    val httpBody =
                        when (zcConfigSelfDeclared.dataFormat) {
                            // The JSON text is turned into bytes with Kotlin's default UTF-8
                            // charset.
                            DataFormatEnum.JSON -> selfDeclaredModelJsonAdapter.toJson(selfDeclaredModel)
                                .toByteArray()
                            // A null protobuf structure yields an empty body, and the result is
                            // still reported as a success.
                            DataFormatEnum.PROTOBUF -> selfDeclaredModel.protoStructure?.toByteArray()
                                ?: "".toByteArray()
                        }
                    return@withContext Triple(true, headersMap, httpBody)
                } catch (e: Exception) {
                    return@withContext Triple(false, mapOf(), byteArrayOf())
                }
            }
    }
    // endregion
}
