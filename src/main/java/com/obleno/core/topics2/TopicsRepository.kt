/*
 * Fetches Privacy Sandbox topics and caches the outcome for a configured refresh interval given in
 * seconds. getCurrentTopics chooses between the cache and launchTopicsApi. launchTopicsApi checks
 * two permissions and the platform version, and maps exceptions to fixed result objects.
 * handleTopicsResults merges a refetch into the cache according to the cache type. Cache and fetch
 * time live in state flows, so collectors see each update.
 */
package com.obleno.core.topics2

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.LimitExceededException
import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import androidx.privacysandbox.ads.adservices.topics.TopicsManager
import com.ad.core.AdSDK
import com.ad.core.utils.common.PermissionUtils
import com.obleno.common.Utils
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType
import com.obleno.core.topics.models.ConfigTopicsPlugin
import com.obleno.core.topics3.TopicsCacheType
import com.obleno.core.topics3.TopicsDisabled
import com.obleno.core.topics3.TopicsError
import com.obleno.core.topics3.TopicsNoData
import com.obleno.core.topics3.TopicsNotAuthorised
import com.obleno.core.topics3.TopicsResult
import com.obleno.core.topics3.TopicsResult2
import com.obleno.core.topics3.TopicsUnknown
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.cancellation.CancellationException
import org.jetbrains.annotations.VisibleForTesting

class TopicsRepository(val configuration: ConfigTopicsPlugin) {
    /**
     * Last stored outcome. It is null before any fetch, or when the fetch ran without an
     * application context.
     */
    val cachedTopics: MutableStateFlow<TopicsResult2?> = MutableStateFlow(null)
    /**
     * Millisecond timestamp of the last fetch; any value of zero or below forces a fresh request.
     */
    val lastFetchTime: MutableStateFlow<Long> = MutableStateFlow(-1L)

    internal fun getCachedTopics(): TopicsResult2? {
        val value = cachedTopics.value
        AdLogger.log(LogType.d, "TopicsAPI", "Cached request, ${describeResult(value)}")
        return value
    }

    internal suspend fun getCurrentTopics(): TopicsResult2? {
        val currentTime = Utils.getCurrentTimeMillis()
        if (lastFetchTime.value <= 0) { // LET'S DO THE FIRST REQUEST
            // A missing application context gives null, which is still cached and timestamped, so
            // later calls wait out the refresh interval rather than retrying at once.
            val result = AdSDK.applicationContext?.let { launchTopicsApi(it, configuration.shouldRecordObservation) }
            lastFetchTime.emit(currentTime)
            cachedTopics.emit(result)
            AdLogger.log(LogType.d, "TopicsAPI", "New request, ${describeResult(result)}")
            return cachedTopics.value
        }

        if (configuration.refreshInterval == 0L) { // a zero refresh interval always uses the cached values
            return getCachedTopics()
        }
        // A negative delta, such as after a clock change, skips the cache and refetches. Example:
        // with refreshInterval 60, a delta of 30000 ms is within 60000, so the cache is returned;
        // at 61000 ms a new request is made.
        val delta = currentTime - lastFetchTime.value
        if (delta <= configuration.refreshInterval * 1000 && delta >= 0) { // LET'S USE THE CACHED VALUES
            return getCachedTopics()
        }

        // LET'S MAKE A REQUEST
        val result = AdSDK.applicationContext?.let { launchTopicsApi(it, configuration.shouldRecordObservation) }
        // Unlike the first request, a refetch passes through the cache policy, so a UNION cache
        // keeps earlier topics.
        val newResult = handleTopicsResults(cachedTopics.value, result, configuration.cacheType)
        lastFetchTime.emit(currentTime)
        cachedTopics.emit(newResult)
        AdLogger.log(LogType.d, "TopicsAPI", "New request, ${describeResult(newResult)}")
        return cachedTopics.value
    }

    @VisibleForTesting
    internal fun handleTopicsResults(cached: TopicsResult2?, fetched: TopicsResult2?, topicsCacheType: TopicsCacheType): TopicsResult2? {
        return when (topicsCacheType) {
            TopicsCacheType.UNION -> {
                if (fetched is TopicsResult) {
                    val fetchedTopics = (cached as? TopicsResult)?.topics ?: emptyList()
                    TopicsResult(fetchedTopics.union(fetched.topics.toSet()).toList())
                } else {
                    fetched
                }
            }

            TopicsCacheType.OVERRIDE -> fetched
        }
    }

    @VisibleForTesting
    @SuppressLint("NewApi", "MissingPermission")
    internal suspend fun launchTopicsApi(context: Context, shouldRecordObservation: Boolean): TopicsResult2 {
        // Both the topics permission and the advertising-ID permission must be granted; otherwise
        // TopicsError is returned before the API is touched.
        val permission = PermissionUtils.checkCallingOrSelfPermission(context, "android.permission.ACCESS_ADSERVICES_TOPICS") == PackageManager.PERMISSION_GRANTED && PermissionUtils.checkCallingOrSelfPermission(context, "com.google.android.gms.permission.AD_ID") == PackageManager.PERMISSION_GRANTED

        AdLogger.log(LogType.d, "TopicsAPI", "Topics Permission is granted $permission")
        if (!permission) {
            return TopicsError
        }
        val topicsManager = TopicsManager.obtain(context)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) { // below Android 12 the Topics API is not available
            return TopicsError
        }

        return if (topicsManager == null) {
            TopicsError
        } else {
            try {
                val topicsResponse = topicsManager.getTopics(
                    GetTopicsRequest.Builder()
                        .setAdsSdkName("com.obleno.sdk")
                        .setShouldRecordObservation(shouldRecordObservation)
                        .build()
                )
                TopicsResult(topicsResponse.topics)
            } catch (e: Exception) {
                // Cancellation is rethrown so coroutine cancellation still propagates; every other
                // exception becomes a result object instead of escaping.
                when (e) {
                    is CancellationException -> throw e
                    is SecurityException -> TopicsNotAuthorised
                    is LimitExceededException -> TopicsNoData
                    is IllegalStateException -> TopicsUnknown
                    else -> {
                        TopicsDisabled
                    }
                }
            }
        }
    }

    /**
     * Builds log text for a result; null logs as an empty string.
     */
    private fun describeResult(result: TopicsResult2?): String {
        return when (result) {
            TopicsDisabled -> "UNKNOWN"
            TopicsError -> "API NOT AVAILABLE"
            is TopicsResult -> "SUCCESS ${result.topics}"
            TopicsUnknown -> "USER DISABLED API"
            TopicsNotAuthorised -> "NOT AUTHORISED"
            TopicsNoData -> "RATE LIMIT EXCEEDED"
            null -> ""
        }
    }
}
