/*
 * Saves an episode's progress through BALPodcastManager, has PodcastPlayerManager set up its
 * ExoPlayer for that episode, then reads where the player stands. A saved position short of the
 * duration is kept. A position equal to the duration restarts the episode at zero and clears the
 * saved progress.
 */
package com.talvafen.panther.sdk.feature.player.podcast

import android.content.Context
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.utils.BALPodcastManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StubBackend

/**
 * An episode's kept position: the player starts a paused episode where it was left, and one heard to
 * its end from the beginning. (Robolectric's audio track counts written audio as played at once, so the
 * app-level podcast test can't pause an episode halfway.)
 */
@RunWith(RobolectricTestRunner::class)
class PodcastProgressTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = 1).start()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun anEpisodeResumesWhereItWasLeftAndStartsOverOnceHeardToItsEnd() {
        // The preference manager is set up with the context before any progress is saved or read.
        BALSharedPreferencesManager.instance.setup(context)
        val podcasts = BALPodcastManager.getInstance()
        val episode = TrackListItem(id = 2002, duration = 2_400_000,
            file_url = backend.baseUrl.removeSuffix(StubBackend.API_PREFIX) + "/media/track/2002.wav")
        val manager = PodcastPlayerManager(context)

        // 600,000 ms is ten minutes into a 2,400,000 ms (forty-minute) episode, short of its end,
        // so the player starts there.
        podcasts.saveProgress(2002, 600_000)
        manager.setupExoPlayer(episode)
        assertEquals(600_000L, manager.currentExoPlayerPosition())

        // The saved position now equals the duration, so setupExoPlayer starts at 0 and the stored
        // progress reads 0 as well.
        podcasts.saveProgress(2002, 2_400_000)
        manager.setupExoPlayer(episode)
        assertEquals(0L, manager.currentExoPlayerPosition())
        assertEquals(0L, podcasts.getProgress(2002))
    }
}
