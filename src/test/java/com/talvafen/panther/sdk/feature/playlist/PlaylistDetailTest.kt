/*
 * Fetches playlist details through a Retrofit PlayList service aimed at StubBackend and checks
 * what the app builds from them. UnPlayedItemsHelper turns a playlist's detail into tracks and
 * reports the on-air song's position through its callback. BALPodcastManager turns a podcast's
 * detail into episodes in order. setUp gives BALPlayer the backend's URL and key before any
 * request, so each test's calls reach it.
 */
package com.talvafen.panther.sdk.feature.playlist

import android.content.Context
import com.talvafen.commons.db.Album
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.utils.BALPodcastManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.commons.utils.DurationFormat
import com.talvafen.panther.sdk.ui.fragment.detailfragment.UnPlayedItemsHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StubBackend
import kotlin.time.Duration.Companion.milliseconds

/** A playlist and a podcast load their tracks and episodes from the stub backend. */
@RunWith(RobolectricTestRunner::class)
class PlaylistDetailTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = 1).start()

    @Before
    fun setUp() {
        BALSharedPreferencesManager.instance.setup(context)
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.setApiKey("1")
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Builds a new Retrofit service on each call, using the API URL set in setUp.
     */
    private fun api(): PlayList = BALNetworkModule.getRetrofitInstance(false, context).create(PlayList::class.java)

    /** A playlist or podcast as the detail screens open it: by its URL in the playlist group. */
    private fun album(id: Int) = Album(id = id, playlist_url = "${BALEndPoints.playlistGroup}/playlist/$id")

    @Test
    fun aPlaylistLoadsItsTracksWithTheSongOnAir() = runBlocking {
        val album = album(101)
        val detail = api().getDetailListResponse(album.playlist_url!!).body()!!
        // Starts at -1, no position, so the later check for 0 proves the callback ran.
        var onAir = -1
        val tracks = UnPlayedItemsHelper(object : UnPlayedItemsHelper.OnAirSongPositionSelected {
            override fun airSongPositionSelected(position: Int) { onAir = position }
        }).addUnPlayedItems(detail, isPlaylist = true)

        assertEquals(listOf("Sunrise", "Coffee Run", "Open Road"), tracks.map { it.title })
        // Every track carries the album's id and the detail's name, so each can be traced back to
        // its playlist.
        assertTrue(tracks.all { it.albumId == album.id && it.albumName == detail.name })
        assertEquals(0, onAir)
    }

    @Test
    fun aPodcastLoadsItsEpisodesOldestFirstWithTheirDurations() = runBlocking {
        val album = album(111)
        val detail = api().getDetailListResponse(album.playlist_url!!).body()!!
        val episodes = BALPodcastManager.getInstance().buildPodcastList(album, detail)

        assertEquals(listOf("Episode 1: Hello", "Episode 2: Build systems", "Episode 3: Offline first"), episodes.map { it.title })
        // Durations are in milliseconds: 2,700,000 ms formats as 45:00 and 2,400,000 ms as 40:00.
        assertEquals(listOf("45:00", "40:00", "45:00"), episodes.map { DurationFormat().format(it.duration.milliseconds) })
        assertTrue(episodes.all { it.albumId == album.id })
    }
}
