package com.talvafen.panther.sdk.feature.playlist

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.Fragment
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.widget.BALPlayButton
import com.talvafen.panther.sdk.feature.deeplink.DeeplinkData
import com.talvafen.panther.sdk.feature.deeplink.DeeplinkManager
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.FragmentPlaylist
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import stubs.backend.StubBackend
import java.time.Duration

/**
 * A playlist opened from the app's start shows its sponsor, plays its tracks, shares one and opens its article; one tapped in a
 * home section shows its tracks, and one the stub backend doesn't know shows the error and goes back.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    // A free port: the app takes its API URL from BALPlayer, set at its start from bal_api_url.
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt()).start()
        .also { BALPlayer.setApiUrl(it.baseUrl) }

    private fun idleUntil(done: () -> Boolean) = MainScreen.idleWithClockUntil(done)

    /** The main screen; then frames wait for the looper's clock: the player screens run endless animations. */
    private fun openMainScreen(): BALPlayerActivity = MainScreen.open(app).also { ShadowChoreographer.setPaused(true) }

    @After
    fun tearDown() = backend.stop()

    private inline fun <reified T : Fragment> open(main: BALPlayerActivity, id: Int, mode: String): T {
        FragmentNavigator.openDetailScreen(main, Album(id = id, mode = mode, playlist_url = "${BALEndPoints.playlistGroup}/playlist/$id"))
        var shown: T? = null
        idleUntil {
            shown = main.supportFragmentManager.findFragmentById(R.id.balMainContainer)?.childFragmentManager?.primaryNavigationFragment as? T
            shown?.isResumed == true
        }
        return shown!!
    }

    @Test
    fun aPlaylistPlaysItsTracksAndStepsThroughThem() {
        BALPlayer.enablePlaylistSkip = true // the host app's option that offers next and previous
        val main = openMainScreen()
        val playlist = open<FragmentPlaylist>(main, 101, "playlist")
        idleUntil { playlist.list?.size == 3 }
        playlist.playlistBinding.playButton.performClick()
        val mini = playlist.miniPlayerManager()
        idleUntil { mini.isPlaying() && mini.currentSongItemId() == 1001 }
        assertEquals(101, playlist.pantherPlayerService()!!.currentAlbumId())

        // The full-screen player that the play button opened steps through the list.
        val player = main.supportFragmentManager.fragments.last().requireView()
        // The user pauses the first track (one second long) and taps its cover: that opens the track's article
        // (of the detail's articles) at its link, once the pager has settled on it.
        val playButton = player.findViewById<BALPlayButton>(R.id.playBtn)
        idleUntil { playButton.state == BALPlayButton.PLAYING }
        playButton.performClick()
        idleUntil { !mini.isPlaying() }
        val pager = player.findViewById<ViewPager2>(R.id.tracksListPager)
        idleUntil { pager.isShown && pager.width > 0 && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1001, mini.currentSongItemId())
        val (x, y) = pager.width / 2f to pager.height / 2f
        val time = SystemClock.uptimeMillis()
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        var opened: Intent? = null
        idleUntil { opened = shadowOf(main).nextStartedActivity; opened != null }
        assertEquals(Intent.ACTION_VIEW to "${backend.baseUrl}app/1/articles/6/content", opened!!.action to opened!!.dataString)
        idleUntil { playButton.state == BALPlayButton.PAUSED }
        playButton.performClick()
        idleUntil { mini.isPlaying() }

        player.findViewById<View>(R.id.skipForwardBtn).performClick()
        idleUntil { mini.currentSongItemId() == 1002 }
        player.findViewById<View>(R.id.skipBackwardBtn).performClick()
        idleUntil { mini.currentSongItemId() == 1001 && mini.isPlaying() }

        // Sharing the track offers a link of the share-link service that resolves back to it.
        BALPlayer.deeplinkDomain = backend.baseUrl.removeSuffix(StubBackend.API_PREFIX) + "/deeplink"
        player.findViewById<View>(R.id.shareBtn).performClick()
        var shared: Intent? = null
        idleUntil { shared = shadowOf(main).nextStartedActivity; shared != null }
        val text = (shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = text.substring(text.indexOf(BALPlayer.deeplinkDomain)).trim()
        var data: DeeplinkData? = null
        DeeplinkManager.getDeeplinkData(link) { data = it }
        idleUntil { data != null }
        assertEquals(listOf(1001, 101), listOf(data!!.trackId, data!!.playlistId))
    }

    /** Morning Mix opened from the home tab: its screen's view once [shown] is on it. */
    private fun openMorningMixFromHome(shown: String): () -> View {
        val main = openMainScreen()
        val screen = { (main.supportFragmentManager.findFragmentById(R.id.balMainContainer) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!.requireView() }
        idleUntil { MainScreen.find(screen(), "Morning Mix") != null }
        MainScreen.tap(screen(), "Morning Mix")
        idleUntil { main.navController.currentDestination?.id == R.id.fragmentPlaylist && MainScreen.texts(screen()).contains(shown) }
        return screen
    }

    @Test
    fun aPlaylistShowsItsDetailSectionAndItsSponsorWhoseLogoOpensItsLink() {
        val screen = openMorningMixFromHome("Wake up with music")
        idleUntil { listOf("Behind the music", "Band releases surprise album").all { MainScreen.find(screen(), it) != null } }
        val sponsor = screen().findViewById<ViewGroup>(R.id.sponsorContainer)
        idleUntil { sponsor.visibility == View.VISIBLE }
        assertEquals("Bean Bar", sponsor.getChildAt(0).contentDescription)
        sponsor.performClick()
        val opened = shadowOf(sponsor.context as android.app.Activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://sponsor.example/bean-bar", opened.action to opened.dataString)
    }

    @Test
    fun aPlaylistOfAHomeSectionShowsItsTracks() {
        val main = openMainScreen()
        MainScreen.tapOnHome(main, "Evening Chill")
        idleUntil {
            main.navController.currentDestination?.id == R.id.fragmentPlaylist &&
                listOf("Dusk", "Night Owl").all { MainScreen.find(main.window.decorView, it) != null }
        }
    }

    @Test
    fun aPlaylistTheBackendDoesNotKnowShowsTheErrorAndGoesBack() {
        val main = openMainScreen()
        FragmentNavigator.openDetailScreen(main, Album(id = 999, mode = "playlist", playlist_url = "${BALEndPoints.playlistGroup}/playlist/999"))
        assertEquals(R.id.fragmentPlaylist, main.navController.currentDestination?.id)
        idleUntil { main.navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(app.getString(com.talvafen.commons.R.string.somethingWentWrong), ShadowToast.getTextOfLatestToast())
    }
}

/** In a JVM of its own: a second playing start in one JVM does not get going. */
@RunWith(RobolectricTestRunner::class)
class PlaylistRotationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt()).start()
        .also { BALPlayer.setApiUrl(it.baseUrl) }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aPlaylistPlaysOnAMainScreenThatARotationRecreated() {
        val mini = MainScreen.startPlaylist(app, afterARotation = true).second.miniPlayerManager()
        MainScreen.idleWithClockUntil { mini.isPlaying() && mini.currentSongItemId() == 1001 }
    }
}
