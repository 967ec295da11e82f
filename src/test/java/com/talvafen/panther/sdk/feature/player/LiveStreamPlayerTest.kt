/*
 * Plays the live stream through the UI against a stub backend. The abstract base starts the
 * backend, points BALPlayer at it and offers helpers that open the live screen, play the stream
 * into the mini player, find the full-screen player and pick a channel from the audio-group sheet.
 * Each subclass runs one scenario: track metadata and play/pause, the sleep timer, a stream that
 * fails to load, switching channels, the live TV video pausing and resuming the audio, and the
 * third live start calling the store's rating flow. State is read from the BALMiniPlayerManager
 * singleton and from the views.
 */
package com.talvafen.panther.sdk.feature.player

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.talvafen.panther.sdk.feature.livetv.LiveTVPlayerActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.LiveStreamFullScreenPlayerFragment
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import com.talvafen.panther.sdk.feature.sleeptimer.fragment.SleepTimerFragment
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.StubBackend
import java.time.Duration

/**
 * The live stream as a user plays it: from its screen, through the mini and full-screen player.
 * Each class starts the app in a JVM of its own (the player's singletons outlive a test's app).
 */
abstract class LiveStreamScreen {
    protected val app = RuntimeEnvironment.getApplication()
    // A free port: the app takes its API URL from BALPlayer, set at its start from bal_api_url.
    protected val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt()).start()
        .also { BALPlayer.setApiUrl(it.baseUrl) }
    /**
     * This is the shared singleton whose isPlaying and currentSongItemId the tests poll to see
     * what plays.
     */
    protected val mini = BALMiniPlayerManager.getInstance()

    @After
    fun tearDown() = backend.stop()

    protected fun idleUntil(done: () -> Boolean) = MainScreen.idleWithClockUntil(done)

    /** The live channel's screen, opened as a user does: Panther Live tapped in the home screen's live section. */
    protected fun openLiveScreen(): BALPlayerActivity {
        val main = MainScreen.open(app)
        MainScreen.tapOnHome(main, "Panther Live")
        // The live screen is taken as open once its title shows the channel name.
        idleUntil { main.findViewById<TextView>(R.id.titleTV)?.text?.toString() == "Panther Live" }
        return main
    }

    /** Taps the live screen's play button; the stream plays in the mini player. */
    protected fun playLiveStream(): BALPlayerActivity = openLiveScreen().also {
        it.findViewById<View>(R.id.playButton).performClick()
        // Item 501 is the Panther Live stream, and the mini player must also show its current
        // track before the helper returns.
        idleUntil { mini.isPlaying() && mini.currentSongItemId() == 501 }
        idleUntil { miniPlayer(it).findViewById<TextView>(R.id.txtTitle).text.toString() == "Northern Lights" }
    }

    /**
     * The mini player view is the container's first child, which exists only once something has
     * played.
     */
    protected fun miniPlayer(main: BALPlayerActivity) =
        main.findViewById<ViewGroup>(R.id.miniPlayerContainer).getChildAt(0) as ViewGroup

    /**
     * Gives null when no full-screen player fragment is attached, which lets the tests wait for it
     * to close.
     */
    protected fun fullScreenPlayer(main: BALPlayerActivity) =
        main.supportFragmentManager.fragments.filterIsInstance<LiveStreamFullScreenPlayerFragment>().firstOrNull()

    /**
     * Searches depth first and returns the first RecyclerView under the view, or null if there is
     * none.
     */
    protected fun list(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { list(group.getChildAt(it)) } }

    /** On the full-screen player, opens the channel sheet of the stream's audio group and taps [channel]; returns the channels listed. */
    protected fun pickChannel(main: BALPlayerActivity, channel: String): List<String> {
        var holder: View? = null
        // Waits until the full-screen player shows the holder that opens the audio-group sheet.
        idleUntil { holder = fullScreenPlayer(main)?.view?.findViewById(R.id.radioGroupsHolderId); holder?.isShown == true }
        // The user reads the playing track first. The mini player drops a track fetch that comes within
        // 500 ms of the wall clock after the last track update, and the looper's clock runs far ahead of it.
        val seen = System.currentTimeMillis()
        // This waits on the wall clock, not the looper clock, so that real time passes beyond the
        // 500 ms.
        idleUntil { System.currentTimeMillis() - seen > 500 }
        holder!!.performClick()
        var channels: RecyclerView? = null
        idleUntil {
            channels = main.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.liveStreamGroupAdapterId) }
            // Waits until the second row is bound, so both channels of the group are on screen
            // before their texts are read.
            channels?.findViewHolderForAdapterPosition(1) != null
        }
        // The channel names are read before the tap, while the sheet is still showing.
        return MainScreen.texts(channels!!).also { MainScreen.tap(channels!!, channel) }
    }
}

@RunWith(RobolectricTestRunner::class)
class LiveStreamPlayerTest : LiveStreamScreen() {
    @Test
    fun theLiveStreamPlaysWithItsTrackInTheMiniPlayerAndTheNotification() {
        val main = playLiveStream()
        val miniPlayer = miniPlayer(main)
        idleUntil { miniPlayer.findViewById<TextView>(R.id.txtTitle).text.toString() == "Northern Lights" }
        assertEquals("The Harbour Lanes", miniPlayer.findViewById<TextView>(R.id.txtArtist).text.toString())
        // The notification must carry the same track title and artist as the mini player.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        idleUntil {
            notifications.allNotifications.any {
                it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Northern Lights" &&
                    it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "The Harbour Lanes"
            }
        }

        // Each tap on playPauseContainer toggles playback, so two taps return the player to
        // playing.
        miniPlayer.findViewById<View>(R.id.playPauseContainer).performClick()
        idleUntil { !mini.isPlaying() }
        miniPlayer.findViewById<View>(R.id.playPauseContainer).performClick()
        idleUntil { mini.isPlaying() }

        // The play button opened the full-screen player; back closes it, and the mini player opens it again.
        idleUntil { fullScreenPlayer(main)?.isResumed == true }
        // The full-screen player opened with the play button. Back removes it, and a tap on the
        // mini player brings it back.
        main.onBackPressedDispatcher.onBackPressed()
        idleUntil { fullScreenPlayer(main) == null }
        miniPlayer.performClick()
        idleUntil { fullScreenPlayer(main)?.isResumed == true }
    }
}

@RunWith(RobolectricTestRunner::class)
class LiveStreamSleepTimerTest : LiveStreamScreen() {
    @Test
    fun theSleepTimerStopsPlaybackWhenItRunsOut() {
        val main = playLiveStream()
        // The sleep timer button is used only once the player reports its track initialized.
        idleUntil { fullScreenPlayer(main)?.isTrackInitialized() == true }
        fullScreenPlayer(main)!!.requireView().findViewById<View>(R.id.sleepTimerBtn).performClick()
        var times: RecyclerView? = null
        idleUntil {
            val sheet = main.supportFragmentManager.fragments.filterIsInstance<SleepTimerFragment>().firstOrNull()
            times = sheet?.view?.let { list(it) }
            times?.findViewHolderForAdapterPosition(0) != null
        }
        times!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // 15 minutes
        // After 14 of the 15 minutes the stream still plays, and idleUntil then advances the clock
        // until the timer stops it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14))
        assertTrue(mini.isPlaying())
        idleUntil { !mini.isPlaying() }
    }
}

@RunWith(RobolectricTestRunner::class)
class LiveStreamErrorTest : LiveStreamScreen() {
    @Test
    fun aStreamThatFailsToLoadShowsThePlayerError() {
        // The backend refuses stream 501, so playing it fails and the app shows the generic error
        // toast instead of playing.
        backend.offAir += "501" // the stream server does not serve the channel
        val main = openLiveScreen()
        main.findViewById<View>(R.id.playButton).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(com.talvafen.commons.R.string.somethingWentWrong) }
        assertTrue(!mini.isPlaying())
    }
}

@RunWith(RobolectricTestRunner::class)
class LiveStreamAudioGroupTest : LiveStreamScreen() {
    @Test
    fun theChannelSheetListsTheAudioGroupAndPlaysThePickedChannel() {
        val main = playLiveStream()
        // The sheet lists both channels of the group, and picking Panther Jazz switches the mini
        // player to item 502 and its track.
        assertEquals(listOf("Panther Live", "Panther Jazz"), pickChannel(main, "Panther Jazz"))
        idleUntil { mini.isPlaying() && mini.currentSongItemId() == 502 }
        idleUntil { miniPlayer(main).findViewById<TextView>(R.id.txtTitle).text.toString() == "Smoke Rings" }
    }
}

@RunWith(RobolectricTestRunner::class)
class LiveStreamTvTest : LiveStreamScreen() {
    @Test
    fun theLiveTvButtonPausesTheAudioForTheChannelsVideoAndClosingItResumesIt() {
        val main = playLiveStream()
        pickChannel(main, "Panther Jazz") // the channel with a live video
        idleUntil { mini.isPlaying() && mini.currentSongItemId() == 502 }
        var tv: View? = null
        idleUntil { tv = fullScreenPlayer(main)?.view?.findViewById(R.id.liveStreamTv); tv?.isShown == true }
        tv!!.performClick()
        idleUntil { !mini.isPlaying() }

        // The live TV screen comes over the main screen, which the system pauses and stops, on the channel's video.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LiveTVPlayerActivity::class.java.name, intent.component!!.className)
        // The main screen is paused before the new activity is set up and stopped after, in the
        // order the system uses when one activity covers another.
        MainScreen.mainController.pause()
        val liveTv = Robolectric.buildActivity(LiveTVPlayerActivity::class.java, intent).setup()
        MainScreen.mainController.stop()
        val video = (liveTv.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as StyledPlayerView).player!!
        // The video URL sits under the server root, without the API prefix, and is named after the
        // channel id 502.
        assertEquals(backend.baseUrl.removeSuffix(StubBackend.API_PREFIX) + "/media/video/502.mp4",
            video.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The audio must stay paused while the video has video tracks.
        idleUntil { video.currentTracks.groups.any { it.type == C.TRACK_TYPE_VIDEO } }
        assertTrue(!mini.isPlaying())

        // Back closes it: the main screen comes back and the audio goes on.
        liveTv.get().onBackPressedDispatcher.onBackPressed()
        // Back finishes the live TV activity. The lifecycle steps below follow the system's return
        // order: the leaving screen pauses, the main screen restarts and resumes, then the leaving
        // screen stops and is destroyed.
        assertTrue(liveTv.get().isFinishing)
        liveTv.pause()
        MainScreen.mainController.restart().resume()
        liveTv.stop().destroy()
        // Closing the video resumes the audio of channel 502.
        idleUntil { mini.isPlaying() && mini.currentSongItemId() == 502 }
    }
}

@RunWith(RobolectricTestRunner::class)
class LiveStreamReviewTest : LiveStreamScreen() {
    /** The requests of the store's review flow, as the Play review library logs them (with no store here it then fails). */
    private fun reviewRequests() = ShadowLog.getLogsForTag("PlayCore").count { it.msg.contains("requestInAppReview") }

    @Test
    fun theThirdLiveStartAsksTheStoreForAReview() {
        val main = playLiveStream() // the first live start
        // The mini player view is read only after it has been inflated into its container.
        idleUntil { main.findViewById<ViewGroup>(R.id.miniPlayerContainer).childCount > 0 }
        val playPause = miniPlayer(main).findViewById<View>(R.id.playPauseContainer)
        // Pausing and then playing again counts as one more live start.
        fun pauseAndResume() {
            playPause.performClick()
            idleUntil { !mini.isPlaying() }
            playPause.performClick() // the live stream starts again
            idleUntil { mini.isPlaying() }
        }
        pauseAndResume()
        // After the second start, and a second of looper time, no rating request has been logged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, reviewRequests())
        pauseAndResume()
        // The third start triggers exactly one request.
        idleUntil { reviewRequests() == 1 }
    }
}
