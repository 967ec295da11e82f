/*
 * Exercises PantherPlayerService created through Robolectric's service controller, a fresh one per
 * test since the controller is a field. Binding returns the service itself. playPodcast keeps the
 * album and plays only when the chosen episode has a file URL, pausing clears the playing state,
 * and destroying the service drops the album. A playlist set with setPlayLists and started with
 * playRadio posts SetSongEvent and PlayerStateEvent on the default EventBus, which the Screens
 * subscriber collects.
 */
package com.talvafen.panther.sdk.ui.playerView

import android.content.Intent
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.SetSongEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PantherPlayerServiceTest {

    private val controller = Robolectric.buildService(PantherPlayerService::class.java).create()
    private val service = controller.get()

    @Test
    fun bindingHandsOutTheServiceWhichPlaysAndPausesThePodcast() {
        val binder = service.onBind(Intent()) as PantherPlayerService.LocalBinder
        assertSame(service, binder.getService())

        val album = Album(
            id = 7,
            podcastItems = listOf(TrackListItem(id = 1), TrackListItem(id = 2, file_url = "file:///episode2.mp3")),
            podcastIndex = 1
        )
        binder.getService().playPodcast(album, false)
        // Work that the call posted to the main looper runs here, before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(album, service.podcastAlbum)
        assertTrue(service.isPodcastPlaying())

        service.setPausedState(true)
        assertTrue(service.isPaused())
        assertFalse(service.isPodcastPlaying())

        // destroy runs onDestroy, after which podcastAlbum must be null.
        controller.destroy()
        assertNull(service.podcastAlbum)
    }

    @Test
    fun episodeWithoutUrlIsNotPlayed() {
        // The only episode has no file_url, so the album is never kept and nothing plays.
        service.playPodcast(Album(id = 3, podcastItems = listOf(TrackListItem())))
        assertNull(service.podcastAlbum)
        assertFalse(service.isPodcastPlaying())
    }

    /**
     * This is registered on EventBus only around the playRadio call, to capture what that call
     * posts.
     */
    class Screens {
        val songs = mutableListOf<SetSongEvent>()
        val states = mutableListOf<PlayerStateEvent>()
        @Subscribe fun onSong(event: SetSongEvent) { songs += event }
        @Subscribe fun onState(event: PlayerStateEvent) { states += event }
    }

    @Test
    fun aPlaylistPlaysTheChosenSongAndTellsTheScreensWhichComesNext() {
        val screens = Screens()
        EventBus.getDefault().register(screens)
        val first = TrackListItem(id = 1, title = "One", file_url = "file:///one.mp3")
        val second = TrackListItem(id = 2, title = "Two", file_url = "file:///two.mp3")
        // With two songs and index 1, the chosen song is the second. The song after it is the
        // first, as SetSongEvent(5, second, first) expects.
        service.setPlayLists(listOf(first, second), DetailResponse(id = 5, name_display = "Radio"), 1)
        service.playRadio(1, 5, "Radio")
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().unregister(screens)

        assertEquals(SetSongEvent(5, second, first), screens.songs.single())
        // States may be posted more than once. Only the last one must say album 5 is playing.
        assertEquals(PlayerStateEvent(5, true), screens.states.last())
        assertEquals(5, service.currentAlbumId())
        assertFalse(service.isPaused)
    }
}
