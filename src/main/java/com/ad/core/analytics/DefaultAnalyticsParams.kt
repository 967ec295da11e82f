/*
 * Builds a new map. adId, mediaUrl and adInstanceId are added only when the ad and that value are
 * non-null, and the extras are copied in afterwards, so an extra with the same key replaces the
 * ad's value.
 */
package com.ad.core.analytics

import com.ad.core.adBaseManager.AdBaseManager
import com.ad.core.module.AdDataForModules

/** The parameters every manager analytics event carries: the ad's ids and the call's extras. */
fun AdBaseManager.defaultAnalyticsParams(
    ad: AdDataForModules?,
    extra: Map<String, Any>?,
    @Suppress("UNUSED_PARAMETER") unused: Any? = null
): Map<String, Any> {
    val params = mutableMapOf<String, Any>()
    ad?.id?.let { params["adId"] = it }
    ad?.mediaUrlString?.let { params["mediaUrl"] = it }
    ad?.instanceId?.let { params["adInstanceId"] = it }
    extra?.let { params.putAll(it) }
    return params
}
