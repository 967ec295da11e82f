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
            podcastItems = listOf(TrackListItem(), TrackListItem(file_url = "file:///episode2.mp3")),
            podcastIndex = 1
        )
        binder.getService().playPodcast(album, false)
        assertSame(album, service.podcastAlbum)
        assertTrue(service.isPodcastPlaying())

        service.setPausedState(true)
        assertTrue(service.isPaused())
        assertFalse(service.isPodcastPlaying())

        controller.destroy()
        assertNull(service.podcastAlbum)
    }

    @Test
    fun episodeWithoutUrlIsNotPlayed() {
        service.playPodcast(Album(id = 3, podcastItems = listOf(TrackListItem())))
        assertNull(service.podcastAlbum)
        assertFalse(service.isPodcastPlaying())
    }
}
