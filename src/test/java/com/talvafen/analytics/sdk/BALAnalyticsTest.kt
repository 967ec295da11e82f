/*
 * Robolectric test of BALAnalytics against a loopback server that answers every request with 201
 * and an empty JSON object. Shared preferences, Firebase, the endpoint and RudderStack are set up
 * first. The test then tracks events and reads them back from the requests the server captured. It
 * checks the session id of each event, the flattened data, the start of a new session fifteen
 * minutes after the last event, and RudderStack's copy.
 */
package com.talvafen.analytics.sdk

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rudderstack.android.sdk.core.RudderClient
import com.talvafen.analytics.sdk.entities.BALAnalyticsAdditionalModel
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.LoopbackServer
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsQuestionModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BALAnalyticsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = LoopbackServer { 201 to "{}" }

    /** The data of a play event, as the app's analytics models flatten theirs. */
    class PlayData(private val trackId: Int) : BALAnalyticsAdditionalModel() {
        /**
         * The key here is track_id; the test expects trackId in the sent additional_data and
         * track_id in RudderStack's copy.
         */
        override fun flattenParam(): Map<String, Any> = mapOf("track_id" to trackId)
    }

    /** Waits for [name] at the analytics endpoint and returns the event sent. */
    private fun awaitEvent(name: String): JsonObject {
        // Each pass runs main-looper tasks and then waits up to 100 ms for a captured request, for
        // up to 100 passes (about 10 s). Requests for other events are taken off the queue and
        // dropped, so a later wait cannot see them.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            val request = server.requests.poll(100, TimeUnit.MILLISECONDS) ?: continue
            val event = JsonParser.parseString(request.body).asJsonObject.getAsJsonObject("event")
            if (event.get("event").asString == name) {
                // Checked only on the matching request: the event goes to app 5's endpoint with
                // the analytics id passed to setup().
                assertEquals("/api/app/5/analytics/events/", request.path)
                assertEquals("bal-id", request.headers["x-analytics-id"])
                return event
            }
        }
        throw AssertionError("$name was not sent")
    }

    /** Waits until an event sent at or after [since] has been answered. */
    private fun awaitSent(since: Long) {
        // Polls every 20 ms, up to 250 times (about 5 s); with since = 1, it returns once any
        // event has been answered.
        for (i in 0 until 250) {
            if (BALAnalytics.instance.lastEventTimestamp >= since) return
            Thread.sleep(20)
        }
        throw AssertionError("no event answered")
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun anEventReachesRudderStackAndTheAnalyticsServiceWithItsSession() {
        BALSharedPreferencesManager.instance.setup(context)
        // initializeApp runs only when no FirebaseApp exists yet, because initializing the default
        // app twice in one process throws.
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build()
        )
        BALEndPoints.setupEndpoint(server.apiUrl, "5")
        RudderstackAnalyticsManager.initialize(context, "write-key")
        val analytics = BALAnalytics.instance
        analytics.setup(context, "5", "bal-id")

        // setup() reports the install; once it is sent, the session is running.
        awaitEvent("bal.application.installed")
        awaitSent(1)

        val beforePlay = System.currentTimeMillis()
        analytics.track("bal.player.play", PlayData(17))

        val sent = awaitEvent("bal.player.play")
        assertEquals(analytics.sessionId, sent.get("root_id").asString)
        assertEquals(40, analytics.sessionId.length)
        assertEquals("app_android", sent.get("datasource").asString)
        assertEquals(17, sent.getAsJsonObject("additional_data").get("trackId").asInt)

        // Fifteen minutes after the last sent event the session has expired: the next event starts a new one.
        val firstSession = analytics.sessionId
        // Waits for the answer to the play event before the timestamp is backdated, so that answer
        // is already in when the next line sets it.
        awaitSent(beforePlay)
        // 15 × 60 × 1000 = 900000 ms back puts the last event exactly at the fifteen-minute mark.
        analytics.lastEventTimestamp = System.currentTimeMillis() - 15 * 60 * 1000
        // The 2 ms sleep pushes the gap just past fifteen minutes.
        Thread.sleep(2)
        analytics.track("bal.player.pause")
        val later = awaitEvent("bal.player.pause")
        assertTrue(later.get("root_id").asString != firstSession)
        assertEquals(analytics.sessionId, later.get("root_id").asString)

        // An answer's event carries its question.
        analytics.track("bal.question.answered", AnalyticsGenericModel(question = AnalyticsQuestionModel(questionId = 3)))
        val answered = awaitEvent("bal.question.answered")
        assertEquals(3, answered.getAsJsonObject("additional_data").getAsJsonObject("question").get("question_id").asInt)

        // Only track messages are kept; RudderStack records the play event under the name
        // player_play.
        val rudder = RudderClient.getInstance().messages.filter { it.type == "track" }
        assertTrue(rudder.any { it.name == "player_play" && it.values["track_id"] == 17 })
    }
}
