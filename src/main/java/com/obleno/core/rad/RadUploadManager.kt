package com.obleno.core.rad

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.ad.core.AdSDK
import com.ad.core.podcast.internal.model.RadAudioSessionModel
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.core.podcast.internal.rad.db.EventModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.util.concurrent.CopyOnWriteArrayList

/* Manage the upload of RAD events to RAD server */
object RadUploadManager {

    // App Context
    internal var appContext: Context? = null
        /**
         * Set only through setup(), which stores the application context to avoid holding an
         * Activity.
         */
        internal set

    // Sessions to be uploaded.
    // RAD events will be grouped within a session.
    internal val uploadSessions: CopyOnWriteArrayList<UploadSession> = CopyOnWriteArrayList()

    // Number of redirect retry for HTTP requests
    internal val redirectCount = 3
    // Minimum wait time before retrying an HTTP request in case of error
    internal val retryTimePeriodBase = 10

    // Number of max retries for HTTP requests
    internal val retryCount = 3

    // HTTP Headers to be added to all the requests
    internal var httpHeaders: Map<String, Any> = mapOf("X-RAD-Version" to "3.4")

    // Handler for timed upload retries
    internal val handler = Handler(Looper.getMainLooper())

    // Timed task to retry upload (once the time period is met between current time and the last error)
    internal val uploadRunnable = RadUploadRunnable()

    /** Whether the device has a cellular, Wi-Fi or Ethernet network available **/
    internal fun isOnline(context: Context?): Boolean {
        if (context != null) {
            val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
            if (connectivityManager != null) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                if (networkCapabilities != null) {
                    return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                }
            }
        }
        return false
    }

    /** Setup RadUploadManager with the app context and the list of HTTP Headers to be added to all RAD requests **/
    fun setup(context: Context, httpHeaders: Map<String, Any>) {
        // Add the custom HTTP headers to the default RAD headers
        if (httpHeaders.isNotEmpty()) {
            // Custom headers are added after the default, so a custom "X-RAD-Version" overrides
            // it.
            val headers = mutableMapOf<String, Any>("X-RAD-Version" to "3.4")
            headers.putAll(httpHeaders)

            RadUploadManager.httpHeaders = headers.toMap()
        }
        appContext = context.applicationContext
    }

    /** Add to upload list for the specified @trackingURL a new session
     * containing the @listEvents.
     * Events will be Grouped by SessionID and the TopLevel Params.
     * **/
    fun addSession(trackingUrl: String, listEvents: List<EventModel>) {
        val sessions = ArrayList<Map<String, Any>>()
        val audioSessionModel = RadAudioSessionModel(sessions)

        listEvents.forEach { event ->
            val topLevelParams = event.topLevelParamsToMap()
            // An entry matches when its sessionId equals the event's and its other keys, excluding
            // "events", equal the event's top-level params.
            val existingSession = audioSessionModel.audioSessions.firstOrNull { session ->
                val newMap = mutableMapOf<String, Any>()
                var scontrollId = ""
                session.keys.forEach { key ->
                    if (key == "sessionId") {
                        scontrollId = session[key].toString()
                    } else if (key != "events") {
                        if (session[key] != null) {
                            // Null values are dropped, so params are compared only on non-null
                            // keys.
                            newMap[key] = session[key]!!
                        }
                    }
                }
                // For example, events with session "a" and params {p=1}, {p=1}, {p=2} produce two
                // entries, holding 2 and 1 events.
                scontrollId == event.sessionId && topLevelParams == newMap
            }

            // A new session is created unless the event could be added to a matching one
            val addedToExistingSession =
                (existingSession?.get("events") as? MutableList<Any>)?.add(event.toMap())

            // Null means either no entry matched or its "events" was not a mutable list. In both
            // cases a new entry is started.
            if (addedToExistingSession == null) {
                val eventsList = mutableListOf(event.toMap())

                val newMap = mutableMapOf<String, Any>()
                newMap["sessionId"] = event.sessionId

                topLevelParams.forEach { (key, value) ->
                    newMap[key] = value
                }
                // "events" is written last so a top-level param named "events" cannot replace the
                // event list.
                newMap["events"] = eventsList
                audioSessionModel.audioSessions.add(newMap)
            }
        }

        val jsonAdapter: JsonAdapter<RadAudioSessionModel> =
            Moshi.Builder().build().adapter(RadAudioSessionModel::class.java)
        val json: String = jsonAdapter.toJson(audioSessionModel)

        // The ids are kept so that the stored events can be deleted once the batch succeeds or is
        // dropped.
        val eventsId = listEvents.map { it.id }
        uploadSessions.add(
            UploadSession(
                trackingUrl,
                0,
                Utils.getCurrentTimeMillis() / 1000,
                json,
                eventsId,
                null
            )
        )
    }

    /** Cancel the upload **/
    fun cleanup() {
        // Cancels pending timed retries and in-flight jobs but leaves the queued sessions in
        // place.
        handler.removeCallbacks(uploadRunnable)
        uploadSessions.forEach() {
            it.job?.cancel()
        }
    }

    /** Log the upload status of a RAD events bundle **/
    fun logAnalytics(trackingUrl: String, countEvents: Int, status: String) {

        val eventParams = mutableMapOf<String, Any>(
            "status" to status,
            "url" to trackingUrl,
            "count" to countEvents
        )

        val analyticsErrorEvent = AnalyticsEvent(
            "rad-events-bundle-received-status",
            "RAD",
            AnalyticsCollector.Level.INFO,
            eventParams
        )

        // Nothing is logged when AdSDK.analytics is null.
        AdSDK.analytics?.log(analyticsErrorEvent)
    }

    /** Start the upload **/
    fun updateRunner() {
        uploadRunnable.run()
    }
}
