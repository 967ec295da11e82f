/*
 * Acts as a car's media browser. It binds to BALBrowserService in the same process, subscribes to
 * the root, the browse tab and one navigation child, and stores what each subscription loads in a
 * map keyed by parent id. The car's play command cannot travel through the system here, so the
 * test reaches the service's private media session by reflection and calls its callback's
 * onPlayFromMediaId. It then waits for the player service to play the chosen album's first track.
 * The main screen is opened first so that the player service is bound.
 */
package com.talvafen.panther.sdk.feature.auto

import android.content.ComponentName
import android.content.Intent
import android.os.Process
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.StubBackend

/** The car connects to BALBrowserService, browses its tabs and a screen's playlists from the stub backend, and plays one. */
@RunWith(RobolectricTestRunner::class)
class BALBrowserServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt()).start()
        .also { BALPlayer.setApiUrl(it.baseUrl) }

    @After
    fun tearDown() = backend.stop()

    private fun idleUntil(done: () -> Boolean) = MainScreen.idleWithClockUntil(done)

    @Test
    fun theCarBrowsesTheTabsAndAScreensPlaylistsAndPlaysOne() {
        // The phone app runs (its start binds the player service that the car plays through).
        MainScreen.open(app)
        ShadowChoreographer.setPaused(true) // the player screens run endless animations
        // Robolectric's package manager is made to report the app's package for this process's
        // uid, so the browser library's check of the caller's package can pass.
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        val component = ComponentName(app, BALBrowserService::class.java)
        val service = Robolectric.setupService(BALBrowserService::class.java)
        // Binding to this component hands over the binder of the service built above, without any
        // system bind step.
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        // The empty ConnectionCallback is enough, because the test polls isConnected instead of
        // waiting for a callback.
        val browser = MediaBrowserCompat(app, component, MediaBrowserCompat.ConnectionCallback(), null)
        browser.connect()
        idleUntil { browser.isConnected }

        val children = HashMap<String, List<MediaItem>>()
        // Each load replaces the stored list for its parent id, so the waits below always see the
        // latest result.
        fun browse(id: String) = browser.subscribe(id, object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, items: List<MediaItem>) { children[parentId] = items }
        })
        browse(browser.root)
        idleUntil { children[browser.root]?.map { it.mediaId } == listOf("tab_home", "tab_browse", "tab_recently") }
        browse("tab_browse")
        idleUntil { children["tab_browse"]?.map { it.description.title.toString() } == listOf("Music", "Podcasts", "News") }
        browse("nav_child_10")
        // The wait ends once any item under nav_child_10 is playable; the item is then picked by
        // title.
        idleUntil { children["nav_child_10"].orEmpty().any { it.isPlayable } }
        val morningMix = children.getValue("nav_child_10").first { it.description.title == "Morning Mix" }

        // The car's controller reaches the session through the system's session service, which Robolectric
        // does not run: the session's callback is called as that service would.
        val session = BALBrowserService::class.java.getDeclaredField("mediaSession").apply { isAccessible = true }.get(service)
        val impl = MediaSessionCompat::class.java.getDeclaredField("mImpl").apply { isAccessible = true }.get(session)
        val callback = impl.javaClass.getMethod("getCallback").apply { isAccessible = true }.invoke(impl) as MediaSessionCompat.Callback
        callback.onPlayFromMediaId(morningMix.mediaId, null)
        // A lambda, so that each poll reads the current player service, which can be null.
        val player = { BALPlayerManager.instance.getPantherPlayerService() }
        // All three must hold in the same pass: playing, album 101, and the song at the current
        // position titled Sunrise.
        idleUntil {
            BALMiniPlayerManager.getInstance().isPlaying() && player()?.albumId == 101 &&
                player()?.currentSongs?.getOrNull(player()!!.currentPlayingSongPosition)?.title == "Sunrise"
        }
    }
}
