/*
 * Sends one profile POST in the background. makeCall starts a new coroutine that runs
 * makeProfileCallSuspendable, which checks the base URL and the enabled flag, fetches the cached
 * advertising settings, asks a ProfileRequestBuilder for headers and body, and posts them to the
 * base URL joined with "profile". Each stage reports to DataCollectorManager analytics under the
 * "profile" tag: start once the checks pass, then either finish on success or an error with a
 * code. Calls share no state except the constructor values and the lazily built JSON adapter.
 */
package com.obleno.datacollector.device

import androidx.annotation.VisibleForTesting
import com.ad.core.AdvertisementSettings
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.datacollector.DataCollectorManager
import com.obleno.datacollector.config.ConfigProfile
import com.obleno.datacollector.internal.model.ProfileEndpointModel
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
 *  Class responsible for building profile endpoint request and creating the call made in background.
 *  It also deals with the flow when URLDataTask finishes.
 */
internal class ProfileUploader(
    val baseURL: String,
    val zcConfigProfile: ConfigProfile,
    val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    companion object

    // region properties
    internal val profileModelJsonAdapter: JsonAdapter<ProfileEndpointModel> by lazy {
        // Built on first access and kept for the rest of this instance's lifetime.
        Moshi.Builder().build().adapter(ProfileEndpointModel::class.java)
    }
    // endregion

    // region init and destructor
    fun cleanup() {
        // nothing to do here
    }
    // endregion

    // region public functions
    fun makeCall() {
        makeProfileCall()
    }
    // endregion

    // region private functions
    @VisibleForTesting
    internal fun makeProfileCall() {
        // Each call creates a scope that is not stored anywhere, so nothing here can cancel the
        // work, and the empty handler discards any exception thrown inside it.
        CoroutineScope(SupervisorJob() + coroutineDispatcher + CoroutineExceptionHandler { _, _ -> }).launch {
            makeProfileCallSuspendable()
        }
    }

    internal suspend fun makeProfileCallSuspendable() {

        // base URL check before creating a task
        if (baseURL.isBlank()) {
            // The blank check comes before the enabled check, so a blank URL logs this error even
            // when profile collection is disabled.
            DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.MALFORMED_URL, "profile")
            return
        }
        if (!zcConfigProfile.enabled) {
            return
        }

        DataCollectorManager.analyticsLogStart("profile")

        val urlString = if (baseURL.isNotEmpty() && baseURL.last() != '/') {
            "$baseURL/"
        } else {
            baseURL
        }
        // gather required data
        val advertisingSettings = AdvertisementSettings.getCachedAdvertisingSuspendable()

        // prepare task
        val result = constructHeadersAndBodyTask(advertisingSettings.id, advertisingSettings.isLimitedAdTracking)
        val buildingSuccess = result.first
        val httpHeaders = result.second
        val httpBody = result.third

        // A false flag from the builder ends the call here, before any request is sent.
        if (!buildingSuccess) {
            DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION, "profile")
            return
        }

        val task = URLDataTask(baseUrl = urlString + "profile",
        method = Utils.HttpMethodEnum.POST,
        httpHeaders = httpHeaders,
        httpBody = httpBody,
        timeout = 60000)

        val callResult = task.executeSuspendingCall(coroutineDispatcher)

        if (callResult is ResultIO.Success) {
            DataCollectorManager.analyticsLogFinish("profile")
        } else {
            // A failure that is not an SDKError is logged with a null code.
            DataCollectorManager.analyticsLogError((callResult.failure as? SDKError)?.sdkErrorCode, "profile")
        }
    }

    /**
     * The caller reads the result as a success flag, a header map and the body bytes.
     */
    @VisibleForTesting
    internal suspend fun constructHeadersAndBodyTask(advertisingId: String?, limitedTracking: Boolean): Triple<Boolean, Map<String, String>, ByteArray> {
        return withContext(coroutineDispatcher) {
            // A null advertising id is passed on as an empty string.
            val task = ProfileRequestBuilder(advertisingId.orEmpty(), limitedTracking, this@ProfileUploader)

            return@withContext task.buildHeaders()
        }
    }
    // endregion
}
