/*
 * Runs the offline flow for the "Morning Mix" playlist, album 101, end to end. Turning its switch
 * on downloads the three tracks through BALDownloadService, and the first track then plays with
 * the backend stopped. Turning the switch off and confirming removes the downloads, the cache and
 * the offline content row. Robolectric only records service starts, so the local idleUntil feeds
 * each recorded start to one service controller, then advances the main looper 100 ms before
 * testing its condition. The order of steps matters: enable the option, mark the network
 * validated, open the playlist, then toggle the switch.
 */
package com.talvafen.panther.sdk.feature.offline

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import com.talvafen.commons.db.PantherDb
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.managers.downloader.BALDownloadService
import com.talvafen.panther.sdk.managers.downloader.BALExoDatabaseProvider
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.FragmentPlaylist
import com.talvafen.panther.sdk.ui.playerView.PlayerServiceEvents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.StubBackend
import java.time.Duration

/**
 * A playlist switched to offline on its screen downloads its tracks through the download service,
 * plays them with the backend stopped, and switched off again has its downloads removed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp") // a tall screen lays out every home section
class OfflinePlaylistJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The stub answers for the app id set in bal_api_key, and BALPlayer is pointed at it when the
     * test is constructed, before MainScreen.open starts the app.
     */
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt()).start()
        .also { BALPlayer.setApiUrl(it.baseUrl) }
    /**
     * Holds one controller for the whole test, so the service is created once and every later
     * command reaches that same instance.
     */
    private var service: ServiceController<BALDownloadService>? = null

    @After
    fun tearDown() = backend.stop()

    /** Runs the main looper, its clock going on, and the download service's commands until [done] holds. */
    private fun idleUntil(done: () -> Boolean) = MainScreen.idleUntil {
        // Service commands run before the looper advances, so work they post is handled within the
        // same round.
        runStartedDownloadService()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    /** Robolectric only records the starts of a service: the download service runs each command sent to it. */
    private fun runStartedDownloadService() {
        while (true) {
            // nextStartedService removes each recorded start as it returns it, and gives null once
            // none are left, which ends the loop.
            val intent: Intent = shadowOf(app).nextStartedService ?: return
            // Starts of any other service are consumed and dropped.
            if (intent.component?.className != BALDownloadService::class.java.name) continue
            // The service is built from the first download intent it receives, and later intents
            // go to the same controller.
            val controller = service ?: Robolectric.buildService(BALDownloadService::class.java, intent).create()
                .also { service = it }
            @Suppress("DEPRECATION") controller.withIntent(intent).startCommand(0, 1)
        }
    }

    /** A user's tap on the switch: pressed, then clicked. */
    private fun tapSwitch(switch: SwitchCompat) {
        // The switch is left unpressed after the click, so every tap starts from the same state.
        switch.isPressed = true
        switch.performClick()
        switch.isPressed = false
    }

    @Test
    fun aPlaylistSwitchedOfflinePlaysWithoutTheBackendAndItsDownloadsAreRemoved() {
        BALPlayer.playlistOfflineDownloadEnabled = true // the host app's option that offers the switch
        // With the Choreographer paused, frame callbacks run only as the looper clock is advanced
        // by idleUntil.
        val main = MainScreen.open(app).also { ShadowChoreographer.setPaused(true) }
        // A device's network is validated; the download manager, built at the app's start, hears
        // of it from the connectivity broadcast.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Marks the active network as having internet and as validated, then sends the broadcast
        // that the download manager listens for.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        @Suppress("DEPRECATION") app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))

        // The home screen is the nav host's primary fragment, found inside balMainContainer.
        val home = (main.supportFragmentManager.findFragmentById(R.id.balMainContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()
        idleUntil { MainScreen.find(home, "Morning Mix") != null }
        MainScreen.tap(home, "Morning Mix")
        var playlist: FragmentPlaylist? = null
        idleUntil {
            playlist = main.supportFragmentManager.findFragmentById(R.id.balMainContainer)
                ?.childFragmentManager?.primaryNavigationFragment as? FragmentPlaylist
            // The wait ends only when the playlist screen is the primary fragment and its list
            // holds three tracks.
            playlist?.list?.size == 3
        }
        val manager = BALExoDownloadManager.instance(app)
        val offlineContent = PantherDb.getDatabase(app).offlineContentDao
        val switch = playlist!!.playlistBinding.offlineSwitch
        tapSwitch(switch)
        // All three tracks of album 101 must be queued in the download manager, and its offline
        // content row must exist, before the album counts as offline.
        idleUntil { manager.idsForAlbum(101).size == 3 }
        idleUntil { offlineContent.checkOfflineContentAvailable(101) != null }
        assertTrue(manager.isAlbumInOfflineMode(101))

        // Played with the backend stopped, the first track loads from the downloads: the player
        // reports the length of the stub's one-second file.
        backend.stop()
        val durations = mutableListOf<Long>()
        // Records every duration the player service reports. The other events are ignored.
        playlist!!.pantherPlayerService()!!.addServiceEventListener(object : PlayerServiceEvents {
            override fun onTrackDuration(duration: Long) { durations += duration }
            override fun onTrackProgress(progress: Int) {}
            override fun onPauseStatusChanged(albumId: Int, paused: Boolean) {}
            override fun onNewTrackPlayed(albumId: Int, position: Int) {}
            override fun onCastPlayerStart() {}
            override fun onCastPlayerStop() {}
        })
        playlist!!.playlistBinding.playButton.performClick()
        idleUntil { durations.isNotEmpty() }
        // 1000 ms matches the stub's one-second file, which is readable only from the downloads
        // while the backend is down.
        assertEquals(1000L, durations.first())

        // Switched off and confirmed: the downloads, the cache and the offline content entry go.
        tapSwitch(switch)
        // Turning the switch off asks for confirmation, and primaryBtn confirms the removal.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.primaryBtn).performClick()
        // Waits until track 1001's download is gone and album 101 is no longer offline, then until
        // the cache holds no keys and the offline content row is deleted.
        idleUntil { manager.downloadManager!!.downloadIndex.getDownload("1001") == null && !manager.isAlbumInOfflineMode(101) }
        idleUntil { BALExoDatabaseProvider.instance(app).cache().keys.isEmpty() }
        idleUntil { offlineContent.checkOfflineContentAvailable(101) == null }
        // Track 1001 ends up with no download status at all.
        assertNull(manager.checkTrackDownloadStatus("1001"))
    }
}
