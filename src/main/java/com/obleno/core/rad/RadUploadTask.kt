/*
 * POSTs one queued session's JSON content to its URL and decides from the HTTP status what happens
 * to it. A 2xx or 4xx ends the session, a 5xx counts a retry until the limit, and any other status
 * leaves it queued. RadUploadManager's session list and RadEventStore's events are updated
 * together.
 */
package com.obleno.core.rad

import com.obleno.common.Utils
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType

internal class RadUploadTask(
    private val session: UploadSession
) {

    suspend fun run() {

        var httpStatusCode: Int

        // Convert content to byte array
        val bytes = session.content.toByteArray()

        // Passes 3000 and RadUploadManager's redirect limit; only the returned status decides the
        // branch below.
        httpStatusCode = Utils.synchronousApiCallWithStatus(
            session.url,
            Utils.HttpMethodEnum.POST,
            RadUploadManager.httpHeaders,
            bytes,
            3000,
            RadUploadManager.redirectCount
        )

        for (key in RadUploadManager.httpHeaders.keys) {
            AdLogger.log(
                LogType.v,
                "RadUploadAudioSession",
                "Header: $key -> ${RadUploadManager.httpHeaders[key].toString()}"
            )
        }

        // On received response - log it and remove session
        if (((httpStatusCode in (200..299)) || httpStatusCode in (400..499))) {
            // A 4xx is treated as final like a 2xx: it is logged as drop, yet its events are still
            // deleted, so they are not resent.
            if (httpStatusCode in (200..299))
                RadUploadManager.logAnalytics(session.url, session.listEventsId.size, "ok")
            else
                RadUploadManager.logAnalytics(session.url, session.listEventsId.size, "drop")
            RadUploadManager.uploadSessions.remove(session)
            RadEventStore.removeEventsList(session.listEventsId)
            AdLogger.log(
                LogType.d,
                "RadUploadAudioSessions",
                "HTTP status:$httpStatusCode ${session.content}"
            )
        } else if (httpStatusCode >= 500) {
            AdLogger.log(LogType.e, "RadUploadAudioSessions error", "HTTP status:$httpStatusCode")
            // Session fail with status code 5xx
            session.lastRetryTimestamp = (Utils.getCurrentTimeMillis() / 1000)
            // With retryCount 3, a session fails on its fourth 5xx: counts 0, 1 and 2 log retry
            // and increment, then 3 removes it.
            if (session.retryCount == RadUploadManager.retryCount) {
                RadUploadManager.logAnalytics(session.url, session.listEventsId.size, "fail")
                // Reached retry limit: remove events and session
                RadEventStore.removeEventsList(session.listEventsId)
                RadUploadManager.uploadSessions.remove(session)
            } else {
                RadUploadManager.logAnalytics(session.url, session.listEventsId.size, "retry")
                session.retryCount++
            }
        } else {
            AdLogger.log(LogType.e, "RadUploadAudioSessions", "HTTP status 100?:$httpStatusCode")
        }
        // The job is cleared on every branch, including the one that leaves the session queued.
        session.job = null
    }
}
