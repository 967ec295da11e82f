/*
 * Runs a real ExoPlayer download of one playlist track from the stub backend, then checks the
 * offline content screen and the cleanup after removal. It fetches the playlist detail with the
 * app's Retrofit instance and hands the first track to BALExoDownloadManager. The download is
 * driven by pumping the main looper and feeding each started service intent to a single
 * BALDownloadService controller. offlineListTitles attaches OfflineContentFragment to a bare
 * activity and binds each row by hand to read its title. setUp makes the device online, because
 * downloads start only with a connection.
 */
package com.talvafen.panther.sdk.managers.downloader

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.db.Album
import com.talvafen.commons.db.OfflineContent
import com.talvafen.commons.db.PantherDb
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.offline.OfflineContentFragment
import com.talvafen.panther.sdk.feature.playlist.PlayList
import com.google.android.exoplayer2.offline.Download
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.StubBackend

/**
 * A playlist's track downloads through BALExoDownloadManager and BALDownloadService from the stub
 * backend, is kept for offline use and listed by the offline content screen; removing it takes it
 * out of the download index, the cache and the list.
 */
@RunWith(RobolectricTestRunner::class)
// Without the app's start, which would build the download manager before the device is online.
@Config(application = Application::class)
class OfflineDownloadTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Started at construction, so its baseUrl is known in setUp; tearDown stops it.
     */
    private val backend = StubBackend(appId = 1).start()
    private var service: ServiceController<BALDownloadService>? = null

    @Before
    fun setUp() {
        BALSharedPreferencesManager.instance.setup(context)
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.setApiKey("1")
        // The device is online: downloads start only with a connection.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Both capabilities are set on the active network, which is what marks the device online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aDownloadedTrackIsListedOfflineAndItsRemovalCleansUp() {
        val api = BALNetworkModule.getRetrofitInstance(false, context).create(PlayList::class.java)
        // runBlocking waits for the suspend call; a null body stops the run here.
        val detail = runBlocking { api.getDetailListResponse("${backend.baseUrl}playlists/1/playlist/101") }.body()!!
        val album = Album.convertFromDetailResponse(detail)
        // Only the first track, so idsForAlbum must return exactly that one id.
        val tracks = ArrayList(detail.track_list!!.take(1))
        val trackId = tracks[0].id!!

        val manager = BALExoDownloadManager.instance(context)
        // init comes before addExoDownload, and it builds the downloadManager that the later
        // checks read.
        manager.init()
        manager.addExoDownload(tracks, playlistId = album.id)
        // Both the track's completion and the album's offline mode must hold before the checks.
        waitUntil { manager.hasTrackDownloaded(trackId) && manager.isAlbumInOfflineMode(album.id) }
        assertEquals(Download.STATE_COMPLETED, manager.checkTrackDownloadStatus(trackId.toString()))
        assertEquals(listOf(trackId), manager.idsForAlbum(album.id))
        // The cache holds the downloaded data, so its keys stay non-empty until the removal.
        assertTrue(BALExoDatabaseProvider.instance(context).cache().keys.isNotEmpty())

        // The playlist screen enters the downloaded playlist in the offline content table.
        val offlineContent = PantherDb.getDatabase(context).offlineContentDao
        // Null names and subtitles become empty strings for the table's row.
        offlineContent.saveOfflineContent(OfflineContent(album.id, "", album.name_display ?: "", album.subtitle ?: "",
            album.subtitle2 ?: "", OfflineContent.PLAYLIST_TYPE, album, null, System.currentTimeMillis()))
        assertEquals(listOf(detail.name), offlineListTitles(1))

        // The removal has two sides: the manager drops the download and its cache, and the table
        // drops the row that the screen lists.
        manager.removeAlbum(album.id)
        offlineContent.deleteOfflineContent(album.id)
        // The service finishes the removal asynchronously, so the index entry's disappearance is
        // awaited before the checks.
        waitUntil { manager.downloadManager!!.downloadIndex.getDownload(trackId.toString()) == null && !manager.isAlbumInOfflineMode(album.id) }
        assertFalse(manager.hasTrackStored(trackId))
        assertFalse(manager.isAlbumInOfflineMode(album.id))
        assertTrue(BALExoDatabaseProvider.instance(context).cache().keys.isEmpty())
        assertEquals(emptyList<String>(), offlineListTitles(0))
        // With no index entry left, the status is null.
        assertNull(manager.checkTrackDownloadStatus(trackId.toString()))
    }

    /** The titles that the offline content screen lists. */
    private fun offlineListTitles(expected: Int): List<String> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, OfflineContentFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.rvOfflineContent)
        val empty = activity.findViewById<android.view.View>(R.id.emptyView)
        // The empty message shows once the stored list has arrived empty.
        waitUntil(5_000) { list.adapter!!.itemCount == expected && (expected > 0 || empty.visibility == android.view.View.VISIBLE) }
        return (0 until list.adapter!!.itemCount).map { position ->
            val holder = list.adapter!!.createViewHolder(list, 0)
            @Suppress("UNCHECKED_CAST")
            (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, position)
            holder.itemView.findViewById<android.widget.TextView>(android.R.id.text1).text.toString()
        }
    }

    /** Runs the main looper and the download service's commands until [done] holds. */
    private fun waitUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Services run first, so a command queued by the last pass runs before the looper
            // idles.
            runStartedServices()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Checked after done(), so a condition met right at the deadline still passes.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }

    private fun runStartedServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent: Intent = app.nextStartedService ?: return
            // Intents for other services are consumed and dropped.
            if (intent.component?.className != BALDownloadService::class.java.name) continue
            // The controller is created once and then reused, so every command reaches the same
            // service instance.
            val controller = service ?: Robolectric.buildService(BALDownloadService::class.java, intent).create()
                .also { service = it }
            // Each command is started with no flags and start id 1.
            controller.withIntent(intent).startCommand(0, 1)
        }
    }
}
