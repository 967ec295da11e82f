/*
 * Resolves the session id for a session key and hands it to onSessionId. A stored session keeps
 * its id while the timestamp is inside the timeout from its start; otherwise it gets a fresh UUID
 * and start time. A key with no stored session gets a new stored one.
 */
package com.obleno.core.rad

import com.obleno.core.podcast.internal.rad.db.SessionModel
import java.util.UUID

internal class RadSessionIdTask(
    private val sessionKey: String,
    private val onSessionId: (String) -> Unit,
    private val timestamp: Long
) {

    suspend fun run() {

        var sessionId = ""

        val currentSession = RadEventStore.getSession(sessionKey)

        if (currentSession != null) {
            // Reuse ongoing session
            if (timestamp < currentSession.startTime + RadSessionTimeouts.sessionTimeout) {
                sessionId = currentSession.sessionId
            } else {
                // Previous session is outdated so we will create a new one
                sessionId = UUID.randomUUID().toString()
                currentSession.startTime = timestamp
                currentSession.sessionId = sessionId
            }
            currentSession.lastTime = timestamp
            RadEventStore.updateSession(currentSession)
        } else {
            // Create new session
            sessionId = UUID.randomUUID().toString()
            RadEventStore.insertSession(
                SessionModel(
                    sessionKey,
                    sessionId,
                    timestamp,
                    timestamp
                )
            )
        }
        // Report session ID to the caller
        onSessionId(sessionId)
    }
}
