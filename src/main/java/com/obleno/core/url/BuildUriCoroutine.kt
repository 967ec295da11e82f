/*
 * Fills a Uri.Builder with the advertising ID, the ad-tracking limit, the IFA type, topics and
 * watch capability parameters, then passes the builder to completeUriBuild. The advertising ID and
 * topics lookups start at the same time as async children of coroutineScope, and the watch
 * opportunity info is fetched while they run. All appends happen on Dispatchers.Main. Because
 * coroutineScope waits for its children, this function returns only after both lookups finish. If
 * either one throws, the scope fails and the other is cancelled.
 */
package com.obleno.core.url

import android.net.Uri
import com.ad.core.AdvertisementSettings
import com.obleno.core.topics.TopicsPluginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun UrlBuilder.buildUriCoroutine(uriBuilder: Uri.Builder, onComplete: (Uri) -> Unit) {
    coroutineScope {
        //launch them all first and join afterwards
        val cachedAdvertisingIdDeferred = async {
            AdvertisementSettings.getCachedAdvertisingSuspendable()
        }

        val topicsDeferred = async {
            topicsResultToPair(TopicsPluginManager.getCurrentTopics())
        }

        // This runs after both async lookups have already started, so they overlap with it.
        val (opportunity, status) = this@buildUriCoroutine.watchOpportunityInfo()

        //all setup done, so we join now
        val (adId, limitedAdvTracking, ifaType) = cachedAdvertisingIdDeferred.await()

        withContext(Dispatchers.Main) {
            uriBuilder.appendQueryParameter(UrlParams.LISTENER_ID.key, adId)

            // The boolean is sent as "1" or "0".
            uriBuilder.appendQueryParameter(UrlParams.LIMIT_AD_TRACKING.key, if (limitedAdvTracking) "1" else "0")

            uriBuilder.appendQueryParameter(UrlParams.IFA_TYPE.key, ifaType.rawValue)

            //wait for the topics parameters
            val dataOrDeletion: Pair<String?, String?> = topicsDeferred.await()

            //Add the topics parameters to the uriBuilder
            this@buildUriCoroutine.appendTopicsParams(uriBuilder, dataOrDeletion)

            addWatchCapabilityInfo(uriBuilder, opportunity, status)

            //Add AdId to IFA for Amazon devices
            if (ifaType == AdvertisementSettings.IfaType.AMAZON_DEVICE) {
                // Only Amazon devices get IFA, and it carries the same adId already sent as
                // LISTENER_ID.
                uriBuilder.appendQueryParameter(UrlParams.IFA.key, adId)
            }

            // This runs last, so completion sees every parameter appended above.
            completeUriBuild(uriBuilder, limitedAdvTracking, adId, onComplete)
        }
    }
}
