package com.talvafen.panther.sdk.feature.auto

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import androidx.media.MediaBrowserServiceCompat
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend

/** The car connects to BALBrowserService, browses its tabs and a screen's playlists from the stub backend, and plays one. */
@RunWith(RobolectricTestRunner::class)
class BALBrowserServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt())
        .start(Uri.parse(app.getString(R.string.bal_api_url)).port)

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theCarBrowsesTheTabsAndAScreensPlaylistsAndPlaysOne() {
        MainScreen.prepareDevice(app)
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        val component = ComponentName(app, BALBrowserService::class.java)
        val service = Robolectric.setupService(BALBrowserService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        val browser = MediaBrowserCompat(app, component, MediaBrowserCompat.ConnectionCallback(), null)
        browser.connect()
        idleUntil { browser.isConnected }

        val children = HashMap<String, List<MediaItem>>()
        fun browse(id: String) = browser.subscribe(id, object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, items: List<MediaItem>) { children[parentId] = items }
        })
        fun titles(id: String) = children[id]?.map { it.description.title.toString() }

        browse(browser.root)
        idleUntil { children[browser.root]?.map { it.mediaId } == listOf("tab_home", "tab_browse", "tab_recently") }
        browse("tab_browse")
        idleUntil { titles("tab_browse") == listOf("Music", "Podcasts", "News") }
        browse("nav_child_10")
        idleUntil { children["nav_child_10"].orEmpty().any { it.isPlayable } }
        val morningMix = children.getValue("nav_child_10").first { it.description.title == "Morning Mix" }

        val controller = MediaControllerCompat(app, browser.sessionToken)
        controller.transportControls.playFromMediaId(morningMix.mediaId, null)
        idleUntil { controller.metadata?.getString(MediaMetadataCompat.METADATA_KEY_TITLE) == "Sunrise" }
    }
}
