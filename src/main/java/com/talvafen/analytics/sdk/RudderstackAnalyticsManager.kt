/*
 * Holds a single RudderClient, created by initialize, that trackEvent and identify forward to.
 * Until a usable write key is given, both return at once, so events sent earlier are dropped
 * rather than queued. A Firebase app instance id, once set, is added to every event and identify
 * call.
 */
package com.talvafen.analytics.sdk

import android.content.Context
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderProperty
import com.rudderstack.android.sdk.core.RudderTraits
import com.talvafen.analytics.sdk.entities.BALAnalyticsAdditionalModel
import timber.log.Timber

/**
 * Sends the app's analytics events to RudderStack once it is set up with a write key.
 */
object RudderstackAnalyticsManager {
    /**
     * Stays null when initialize was never called or got no usable key; each send checks it first.
     */
    private var client: RudderClient? = null
    private var firebaseAppInstanceId: String? = null

    /** Sets up the client; an empty or "null" write key leaves RudderStack off. */
    @JvmStatic
    fun initialize(context: Context, writeKey: String) {
        if (writeKey.isEmpty() || writeKey == "null") {
            Timber.d("RudderStack: no write key, not enabled")
            return
        }
        // The application context is passed so the client holds no reference to an activity.
        client = RudderClient.getInstance(context.applicationContext, writeKey)
    }

    fun setFirebaseAppInstanceId(id: String?) {
        firebaseAppInstanceId = id
    }

    fun trackEvent(name: String, data: BALAnalyticsAdditionalModel) {
        val rudderClient = client ?: return
        val property = RudderProperty().putValue(data.flattenParam())
        firebaseAppInstanceId?.let { property.putValue("firebase_app_instance_id", it) }
        rudderClient.track(name, property)
    }

    fun identify(userId: String, traits: Map<String, Any?>) {
        val rudderClient = client ?: return
        val rudderTraits = RudderTraits()
        traits.forEach { (key, value) -> rudderTraits.put(key, value) }
        firebaseAppInstanceId?.let { rudderTraits.put("firebase_app_instance_id", it) }
        rudderClient.identify(userId, rudderTraits)
    }
}
