package com.talvafen.panther.sdk.feature.mixer

import android.content.Context
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem
import com.talvafen.panther.sdk.feature.mixer.repo.MixerRepository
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

/** A user mix through its life: created, given playlists, a frequency changed, renamed, played, deleted. */
@RunWith(RobolectricTestRunner::class)
class MixerRepositoryTest {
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

    @Test
    fun aMixIsCreatedFilledChangedRenamedPlayedAndDeleted() = runBlocking {
        val repository = MixerRepository()
        val coffee = PlaylistMixItem.createFromPlaylist(301, "Morning Coffee", null)
        val mix = (repository.createNewMix("Road trip", arrayListOf(coffee)) as Success).data
        assertEquals(listOf(301), mix.items.map { it.id })

        val drive = PlaylistMixItem.createFromPlaylist(302, "Night Drive", null)
        val rock = PlaylistMixItem.createFromPlaylist(303, "Rock Classics", null)
        assertTrue(repository.updateMix(mix.id, arrayListOf(drive, rock)) is Success)
        assertTrue(repository.updatePlaylistFrequency(mix.id, 302, 3) is Success)
        assertTrue(repository.updateName(mix.id, "Long drive") is Success)

        val changed = (repository.getSingleMix(mix.id) as Success).data
        assertEquals("Long drive", changed.name)
        assertEquals(mapOf(301 to 2, 302 to 3, 303 to 2), changed.items.associate { it.id to it.frequency })

        // The mix plays as one list: each round, every playlist as often as its frequency.
        val tracks = (repository.getMixContentDetail(mix.id) as Success).data.track_list!!
        assertEquals(listOf(30101, 30102, 30201, 30202, 30201, 30301, 30301), tracks.take(7).map { it.id })

        assertTrue(repository.deletePlaylistFromMix(mix.id, 303) is Success)
        assertTrue(repository.deleteMix(mix.id) is Success)
        assertTrue((repository.getMyMixes() as Success).data.isEmpty())
    }
}
