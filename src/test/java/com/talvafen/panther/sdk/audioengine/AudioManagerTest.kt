/*
 * Drives the engine returned by AudioManager.instance() with a track item that names no media, and
 * counts the errors its listener receives. tearDown releases the engine and removes the listener
 * after each test.
 */
package com.talvafen.panther.sdk.audioengine

import com.google.android.exoplayer2.Player
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The playlist engine tells its listener when a track can't be played. */
@RunWith(RobolectricTestRunner::class)
class AudioManagerTest {
    private val manager = AudioManager.instance()

    @After
    fun tearDown() {
        manager.release()
        // The listener captures this test's list, so it is cleared rather than left on the engine.
        manager.setTrackListener(null)
    }

    @Test
    fun aTrackWithoutMediaReportsAnError() {
        val errors = mutableListOf<AudioDecoder>()
        manager.setTrackListener(object : AudioDecoder.Listener {
            override fun onPlayBackEnded(audioDecoder: AudioDecoder) {}
            override fun onPlayerReady(audioDecoder: AudioDecoder) {}
            override fun onPlayerError(audioDecoder: AudioDecoder) { errors.add(audioDecoder) }
            override fun onPlayerSeekAction(position: Long) {}
        })

        // The item gives only an id, with no media to play.
        manager.play(RuntimeEnvironment.getApplication(), object : Player.Listener {}, TrackListItem(id = 1),
            0, 0, 1f, AudioManager.CrossFade.DirectCut, 0)

        // Exactly one report is expected. Both a missing report and a repeated one fail the test.
        assertEquals(1, errors.size)
    }
}
