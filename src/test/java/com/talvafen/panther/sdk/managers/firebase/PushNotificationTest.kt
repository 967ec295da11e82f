/*
 * Tests the push path from a received FCM message to the playlist screen. A RemoteMessage is built
 * from a Bundle and handed to BALFirebaseMessagingService. The test reads the single notification
 * posted, fires its content intent and captures the activity that intent starts. It then builds
 * that activity from the captured intent and waits until the playlist is shown. The stub backend
 * listens on the port of the app's configured API URL and is stopped after each test.
 */
package com.talvafen.panther.sdk.managers.firebase

import android.app.Notification
import android.app.NotificationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import java.time.Duration

/** A push that names a playlist shows a notification; its tap opens the playlist on the main screen. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The app id is parsed with toInt from a string resource, and the port is taken from the
     * configured URL, so the app's requests reach the stub.
     */
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt())
        .start(Uri.parse(app.getString(R.string.bal_api_url)).port)

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aPushWithAPlaylistShowsANotificationWhoseTapOpensThePlaylist() {
        MainScreen.open(app)
        // The message as FCM hands it over: the notification part and the data part.
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New music")
            putString("gcm.n.body", "Listen to Morning Mix")
            putString("action", "open_playlist")
            putString("playlist_id", "101")
            // The ids that the push doesn't use come empty.
            putString("track_id", "")
        })
        Robolectric.setupService(BALFirebaseMessagingService::class.java).onMessageReceived(message)

        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New music", notification.extras.getString(Notification.EXTRA_TITLE))
        // Robolectric records the activity the pending intent starts instead of launching it.
        notification.contentIntent.send()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(BALPlayerActivity::class.java.name, tap.component!!.className)

        // Built from the captured intent, so the push's extras reach the activity.
        val main = Robolectric.buildActivity(BALPlayerActivity::class.java, tap).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { main.navController.currentDestination?.id == R.id.fragmentPlaylist }
        // The current destination fragment is the primary navigation fragment of the host in
        // balMainContainer.
        val playlist = main.supportFragmentManager.findFragmentById(R.id.balMainContainer)!!.childFragmentManager.primaryNavigationFragment!!
        // The title appears only after the playlist with id 101 has loaded.
        idleUntil { playlist.view?.findViewById<TextView>(R.id.titleTV)?.text?.toString() == "Morning Mix" }
    }
}
