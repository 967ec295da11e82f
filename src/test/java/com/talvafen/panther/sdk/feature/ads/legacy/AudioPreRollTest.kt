/*
 * Exercises the legacy audio pre-roll path for each ad network. AudioPreRollTest gives each test a
 * backend on a free port and points BALPlayer at it. Each subclass supplies its ad server, started
 * when the test instance is built. A test first writes the audio-ad settings into the backend,
 * then uses MainScreen.startPlaylist to open the playlist and tap play. It then watches the ad
 * manager, the full-screen ad fragment and the mini player. assertAdTrackedThenTrackPlays checks
 * the common ending: the track with item id 1001 plays, every tracking event reached the ad
 * server, and the ad screen has gone.
 */
package com.talvafen.panther.sdk.feature.ads.legacy

import android.os.Looper
import android.view.View
import com.pelrorio.adman.Region
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.ads.legacy.obleno.BALOblenoManager
import com.talvafen.panther.sdk.feature.ads.legacy.obleno.OblenoFullScreenPlayerFragment
import com.talvafen.panther.sdk.feature.ads.legacy.pelrorio.BALPelrorioManager
import com.talvafen.panther.sdk.feature.ads.legacy.pelrorio.BALPelrorioModel
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.BaseAdFullScreenFragment
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.FragmentPlaylist
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.adserver.AdServerBase
import stubs.adserver.OblenoAdServer
import stubs.adserver.PelrorioAdServer
import stubs.backend.StubBackend
import stubs.backend.configureAudioAds

/**
 * The legacy audio pre-rolls: a track started from a playlist (which enables pre-rolls) plays the
 * ad that the config's ad network serves first, its trackings reaching the ad server, then the track.
 */
abstract class AudioPreRollTest {
    protected val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend. The API url is
     * set before any request the app makes.
     */
    protected val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt()).start()
        .also { BALPlayer.setApiUrl(it.baseUrl) }
    /**
     * A base-class initializer runs before the subclass assigns this value, so it must not be read
     * during construction. It is used only in tearDown and the helper.
     */
    protected abstract val adServer: AdServerBase

    @After
    fun tearDown() {
        backend.stop()
        adServer.stop()
    }

    /**
     * Each pass advances the main looper's clock by 100 ms, with a 20 s wall-clock limit.
     */
    protected fun idleUntil(done: () -> Boolean) = MainScreen.idleWithClockUntil(done)

    /** After the ad its trackings have reached the ad server, and the playlist's first track plays. */
    protected fun assertAdTrackedThenTrackPlays(main: BALPlayerActivity, playlist: FragmentPlaylist) {
        val mini = playlist.miniPlayerManager()
        // The ad must be over before the track plays, so this wait comes first.
        idleUntil { mini.isPlaying() && mini.currentSongItemId() == 1001 }
        // Each of the six events is checked in turn. The failure message lists every call the
        // server received.
        for (event in listOf("impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete")) {
            assertTrue("$event tracked: ${adServer.trackingCalls()}", adServer.awaitTracking(event))
        }
        // The ad screen is looked up by the tag of BaseAdFullScreenFragment's simple name. null
        // means it has been removed.
        idleUntil { main.supportFragmentManager.findFragmentByTag(BaseAdFullScreenFragment::class.simpleName) == null }
    }
}

@RunWith(RobolectricTestRunner::class)
class OblenoPreRollTest : AudioPreRollTest() {
    /**
     * Zone "12" has an ad, and the test configures zone 12.
     */
    override val adServer = OblenoAdServer(filledZones = setOf("12")).start()

    @Test
    fun aTrackStartPlaysTheOblenoAdFirst() {
        backend.configureAudioAds(oblenoServer = adServer.baseUrl, oblenoZones = listOf(12))
        val (main, playlist) = MainScreen.startPlaylist(app)
        val obleno = BALOblenoManager.instance
        // Both ready and playing, so the ad is actually running.
        idleUntil { obleno.isOblenoReady() && obleno.isPlaying() }
        assertTrue(main.supportFragmentManager.findFragmentByTag(BaseAdFullScreenFragment::class.simpleName) is OblenoFullScreenPlayerFragment)
        assertFalse(playlist.miniPlayerManager().let { it.isPlaying() && it.currentSongItemId() == 1001 }) // the track waits
        assertAdTrackedThenTrackPlays(main, playlist)
    }
}

/** A VAST without an ad gives no ad manager: the start goes straight to the track. */
@RunWith(RobolectricTestRunner::class)
class OblenoNoAdTest : AudioPreRollTest() {
    /**
     * No zone has an ad, so any zone requested returns a VAST without an ad.
     */
    override val adServer = OblenoAdServer(filledZones = emptySet()).start()

    @Test
    fun aVastWithoutAdGoesStraightToTheTrack() {
        backend.configureAudioAds(oblenoServer = adServer.baseUrl, oblenoZones = listOf(99))
        val (_, playlist) = MainScreen.startPlaylist(app)
        val mini = playlist.miniPlayerManager()
        idleUntil { mini.isPlaying() && mini.currentSongItemId() == 1001 }
        // With no ad, not a single tracking call reaches the server.
        assertTrue(adServer.trackingCalls().isEmpty())
        assertFalse(BALOblenoManager.instance.isOblenoReady())
    }
}

@RunWith(RobolectricTestRunner::class)
class PelrorioPreRollTest : AudioPreRollTest() {
    /**
     * Site 5 has an ad, matching pelrorioSiteId below.
     */
    override val adServer = PelrorioAdServer(filledSites = setOf(5)).start()

    @Test
    fun aTrackStartPlaysThePelrorioAdFirst() {
        // The host app's Pelrorio ids and the region's ad server; the media's length for the host's MediaPlayer.
        BALPlayer.pelrorioData = BALPelrorioModel(pelrorioSiteId = 5, pelrorioPlayerId = 7)
        // Sends the Pelrorio SDK's requests to this test's ad server.
        Region.GLOBAL.server = adServer.baseUrl
        // ShadowMediaPlayer's MediaInfo takes a duration of 4000 ms and a preparation delay of 0.
        // Without it, the shadow player cannot play the ad's url.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(adServer.mediaUrl), ShadowMediaPlayer.MediaInfo(4000, 0))
        backend.configureAudioAds()
        val (main, playlist) = MainScreen.startPlaylist(app)
        val pelrorio = BALPelrorioManager.instance
        // The 4000 ms media reads as 4 here. A position of at least 1 means the ad has advanced,
        // so the restart below can be seen to rewind it.
        idleUntil { pelrorio.duration() == 4 && pelrorio.currentPosition() >= 1 }
        // The ad view's restart control plays the ad from its start again.
        main.findViewById<View>(com.pelrorio.adman.view.R.id.adman_restart).performClick()
        // Runs the work that the click posted before the position is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pelrorio.currentPosition())
        assertAdTrackedThenTrackPlays(main, playlist)
    }
}
