package com.talvafen.panther.sdk.managers.downloader

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.android.exoplayer2.Player
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.audioengine.AudioManager
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.FragmentPlaylist
import android.widget.Button
import org.junit.After
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.StubBackend
import java.time.Duration

/**
 * A playlist switched to offline on its screen downloads its tracks through BALExoDownloadManager
 * and BALDownloadService from the stub backend, and plays them once the backend is stopped;
 * switched back off, the download is removed.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineDownloadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt()).start()
        .also { BALPlayer.setApiUrl(it.baseUrl) }
    private var service: ServiceController<BALDownloadService>? = null

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aPlaylistSwitchedOfflineDownloadsItsTracksAndPlaysThemWithTheBackendStopped() {
        val main = MainScreen.open(app)
        // Downloads wait for a validated connection, which the device reports to the download manager.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }

        FragmentNavigator.openDetailScreen(main, Album(id = 101, name = "Morning Mix", mode = "playlist",
            playlist_url = "${BALEndPoints.playlistGroup}/playlist/101"))
        var playlist: FragmentPlaylist? = null
        waitUntil {
            playlist = main.supportFragmentManager.findFragmentById(R.id.balMainContainer)
                ?.childFragmentManager?.primaryNavigationFragment as? FragmentPlaylist
            playlist?.list?.size == 3
        }
        val offlineSwitch = playlist!!.playlistBinding.offlineSwitch
        offlineSwitch.isPressed = true
        offlineSwitch.performClick()

        val manager = BALExoDownloadManager.instance(app)
        waitUntil { listOf(1001, 1002, 1003).all { manager.hasTrackDownloaded(it) } && manager.isAlbumInOfflineMode(101) }

        backend.stop()
        playlist!!.playlistBinding.playButton.performClick()
        waitUntil { AudioManager.instance().currentPlayer?.exoPlayer?.playbackState == Player.STATE_READY && playlist!!.miniPlayerManager().isPlaying() }

        // Switching it back off and confirming removes the downloads from the index and the cache.
        offlineSwitch.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(com.talvafen.commons.R.id.primaryBtn).performClick()
        waitUntil {
            listOf("1001", "1002", "1003").all { manager.downloadManager!!.downloadIndex.getDownload(it) == null } &&
                !manager.hasAlbumStored(101) && BALExoDatabaseProvider.instance(app).cache().keys.isEmpty()
        }
        assertFalse(manager.isAlbumInOfflineMode(101))
    }

    /** Runs the main looper, its clock going on, and the download service's commands until [done] holds. */
    private fun waitUntil(done: () -> Boolean) = MainScreen.idleUntil {
        runStartedServices()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    private fun runStartedServices() {
        while (true) {
            val intent: Intent = shadowOf(app).nextStartedService ?: return
            if (intent.component?.className != BALDownloadService::class.java.name) continue
            val controller = service ?: Robolectric.buildService(BALDownloadService::class.java, intent).create()
                .also { service = it }
            controller.withIntent(intent).startCommand(0, 1)
        }
    }
}
