/*
 * Opens share links through the real start path. Each link is made by DeeplinkManager against a
 * backend on the port from bal_api_url, then handed to PantherLauncherActivity as a browsable VIEW
 * intent. The activity the launcher starts next is built as the main screen. Each test waits for
 * the navigation controller to reach the link's destination and for that screen's content; for an
 * unknown link, it checks that the main screen stays on home.
 */
package com.talvafen.panther.sdk.feature.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.PantherLauncherActivity
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.livestream.LivestreamHistoryFragment
import com.talvafen.panther.sdk.feature.news.ui.NewsDetailFragment
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import stubs.backend.deeplinkLookups
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Deep links from the app's start: a share link opens its target; a link the backend doesn't know opens nothing. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The backend listens on the port of the bal_api_url resource rather than a free port, because
     * the app's start sets its API URL from that resource.
     */
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt())
        .start(Uri.parse(app.getString(R.string.bal_api_url)).port)

    @After
    fun tearDown() = backend.stop()

    /** A link made by the share-link service, as another user's share sheet would have sent it. */
    private fun shareLink(data: DeeplinkData): String {
        val latch = CountDownLatch(1)
        var link = ""
        // onError only releases the latch, so a failed generation returns an empty link.
        DeeplinkManager.generateShareLink(data, onResult = { link = it; latch.countDown() }, onError = { latch.countDown() })
        // The latch's result is not checked; after 10 s the link is returned as it stands.
        latch.await(10, TimeUnit.SECONDS)
        return link
    }

    /** The link tapped outside the app: the manifest gives it to the launcher, which starts the main screen. */
    private fun openLink(link: String): BALPlayerActivity {
        MainScreen.prepareDevice(app)
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val launcher: Activity = Robolectric.buildActivity(PantherLauncherActivity::class.java, view).setup().get()
        var next: Intent? = null
        // Consent is accepted on every pass, and the wait ends once the launcher has started its
        // next activity.
        idleUntil { MainScreen.acceptConsent(); next = shadowOf(launcher).nextStartedActivity; next != null }
        // The intent the launcher started carries the link on to the main screen.
        return Robolectric.buildActivity(BALPlayerActivity::class.java, next).setup().get()
    }

    /**
     * The nav host sits in balMainContainer, and its primary navigation fragment is the screen on
     * show. The !! makes the test fail if there is no host.
     */
    private fun shown(main: BALPlayerActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.balMainContainer)!!.childFragmentManager.primaryNavigationFragment

    @Test
    fun aPlaylistLinkOpensThePlaylistAfterTheStart() {
        val main = openLink(shareLink(DeeplinkData(playlistId = 101)))
        idleUntil { main.navController.currentDestination?.id == R.id.fragmentPlaylist }
        idleUntil { shown(main)?.view?.findViewById<TextView>(R.id.titleTV)?.text?.toString() == "Morning Mix" }
    }

    @Test
    fun anArticleLinkOpensTheArticle() {
        val main = openLink(shareLink(DeeplinkData(articleId = 2)))
        idleUntil { main.navController.currentDestination?.id == R.id.newsDetailFragment }
        idleUntil { (shown(main) as NewsDetailFragment).title == "New bike lanes open downtown" }
    }

    @Test
    fun aLiveStreamHistoryLinkOpensTheHistoryPageByPage() {
        val main = openLink(shareLink(DeeplinkData(playlistId = 501, action = "open_history")))
        var history: LivestreamHistoryFragment? = null
        // Uses the clock-advancing wait, so timed work on the main looper runs while the history
        // loads.
        MainScreen.idleWithClockUntil { history = shown(main) as? LivestreamHistoryFragment; history?.view != null }
        val list = history!!.requireView().findViewById<RecyclerView>(R.id.rvLivestreamHistory)
        // 25 past tracks, 20 a page: the second page loads as the list nears its end.
        MainScreen.idleWithClockUntil { list.adapter?.itemCount == 25 }
        assertTrue(MainScreen.texts(list).contains("Northern Lights"))
    }

    @Test
    fun aLinkTheBackendDoesNotResolveLeavesTheMainScreenOnHome() {
        // The lookup count taken before this test, so the wait below sees this link's lookup and
        // not an earlier one.
        val asked = deeplinkLookups.get()
        val main = openLink(BALPlayer.deeplinkDomain + "/s/unknown")
        val sections = main.findViewById<RecyclerView>(R.id.sectionsRecyclerView)
        idleUntil { deeplinkLookups.get() > asked && (sections.adapter?.itemCount ?: 0) > 0 }
        // Two more seconds of clock give a late navigation the time to happen before the
        // destination is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.homeFragment, main.navController.currentDestination?.id)
    }
}
