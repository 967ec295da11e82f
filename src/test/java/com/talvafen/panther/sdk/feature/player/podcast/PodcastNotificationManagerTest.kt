/*
 * Checks that the podcast notification follows its player. A PodcastNotificationManager built for
 * an album's current episode posts a notification once a prepared ExoPlayer is handed to it, and
 * takes it away on onDestroy. The main looper is idled after each step so that the work the
 * manager posts there has run before the shadow NotificationManager is read.
 */
package com.talvafen.panther.sdk.feature.player.podcast

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend

/** The playback notification of a podcast episode is posted with the episode once its player runs. */
@RunWith(RobolectricTestRunner::class)
class PodcastNotificationManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = 1).start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun notificationShowsTheEpisodeAndGoesWithThePlayer() {
        // podcastIndex 0 selects the only item, so its title and album are what the notification
        // must show.
        val album = Album(
            id = 7,
            podcastItems = listOf(TrackListItem(id = 70, title = "Episode One", album = "Panther Podcast")),
            podcastIndex = 0
        )
        val manager = PodcastNotificationManager(context, album, MediaSessionCompat(context, "test").sessionToken, null)
        val player = ExoPlayer.Builder(context).build()
        // The URL is the backend's root without its API prefix, plus a media path, so the player
        // loads its audio from StubBackend.
        player.setMediaItem(MediaItem.fromUri(backend.baseUrl.removeSuffix(StubBackend.API_PREFIX) + "/media/live/501.wav"))
        player.prepare()

        manager.setPlayer(player)
        shadowOf(Looper.getMainLooper()).idle()
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The same id is read again after onDestroy, so both checks look at one notification slot.
        val notification = notifications.getNotification(1911)
        assertNotNull(notification)
        assertEquals("Episode One", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Panther Podcast", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        manager.onDestroy()
        shadowOf(Looper.getMainLooper()).idle()
        // After onDestroy and an idle, nothing is posted under that id any more.
        assertNull(notifications.getNotification(1911))
        player.release()
    }
}
