/*
 * Robolectric tests that start the app against the stub backend with a chosen ads setup file and
 * ads switch, then follow the screens it opens: the full-screen start ad, the player activity and
 * its home sections. start configures and starts the backend, next waits for the following
 * activity, and startAdThenMain drives the start ad through its timer. Analytics are read from
 * RudderClient's messages, counting only those sent after start.
 */
package com.talvafen.panther.sdk.feature.ads

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.rudderstack.android.sdk.core.RudderClient
import com.talvafen.panther.sdk.BALHTMLPreRollActivity
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.sections.ui.ReviveAdRenderer
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import stubs.backend.adsSetupFile
import stubs.backend.configureAds
import java.time.Duration

/** The ads of the app's start, of a track's start and of the home screen, against the stub backend's ads setup. */
@RunWith(RobolectricTestRunner::class)
class AdsFromStartTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt())

    /** The text of the Revive zone's ad (stub data revive_ads.json). */
    private val AD_TEXT = "Panther Radio: listen live"

    @Before
    fun setUp() = MainScreen.prepareDevice(app)

    @After
    fun tearDown() = backend.stop()

    /** The analytics calls made before this test (the RudderStack stand-in lives as long as the JVM). */
    private var sentBefore = 0

    private fun start(setup: String, adsEnabled: Boolean, appStartEmbedding: Int? = null) {
        // Messages accumulate across tests, so the count taken here is what sent drops later.
        sentBefore = RudderClient.getInstance()?.messages?.size ?: 0
        backend.adsSetupFile = setup
        // The backend is configured before it starts listening, so no request sees an earlier
        // setup.
        backend.configureAds(adsEnabled, appStartEmbedding)
        backend.start(Uri.parse(app.getString(R.string.bal_api_url)).port)
    }

    /** The screen that [from] opens next; a first start's consent banner is accepted on the way. */
    private fun next(from: Activity): Intent {
        var next: Intent? = null
        // Returns the first activity that from starts; accepting consent on every pass lets a
        // first start get past the banner.
        idleUntil {
            MainScreen.acceptConsent()
            next = shadowOf(from).nextStartedActivity
            next != null
        }
        return next!!
    }

    private fun openMain(intent: Intent): BALPlayerActivity {
        assertEquals(BALPlayerActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(BALPlayerActivity::class.java, intent).setup().get()
        idleUntil { main.navController.currentDestination?.id == R.id.homeFragment }
        return main
    }

    /** The start's full-screen ad: shown, then closed by its own timer, and the main screen opens. */
    private fun startAdThenMain(check: (BALHTMLPreRollActivity) -> Unit): BALPlayerActivity {
        val ad = next(MainScreen.launch(app))
        assertEquals(BALHTMLPreRollActivity::class.java.name, ad.component!!.className)
        // The start ad is built from the launcher's intent, so it receives that intent's extras.
        val preRoll = Robolectric.buildActivity(BALHTMLPreRollActivity::class.java, ad).setup().get()
        check(preRoll)
        // 15 s of looper time runs the ad's closing timer, after which the ad starts the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        return openMain(next(preRoll))
    }

    /** The analytics events [name] that the app sent in this test, with their values. */
    private fun sent(name: String): List<Map<String, Any>> =
        RudderClient.getInstance()?.messages.orEmpty().drop(sentBefore).filter { it.name == name }.map { it.values }

    /**
     * Waits until an ad_displayed event carries placement among its values, such as app_start.
     */
    private fun awaitAdEvent(placement: String) = idleUntil { sent("ad_displayed").any { placement in it.values } }


    @Test
    fun theHtmlStartAdShowsOnTheFirstSessionAndThenTheMainScreen() {
        start("ads_setup_android.json", adsEnabled = true, appStartEmbedding = 7)
        startAdThenMain { preRoll ->
            val web = preRoll.findViewById<WebView>(R.id.webViewHtmlPreRoll)
            // Embedding 7 has to appear in the URL that the start ad's WebView loads.
            assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("/embeddings/7/content"))
        }
    }

    @Test
    fun theReviveStartAdShowsItsHtmlAndSendsItsEvent() {
        start("ads_setup_revive.json", adsEnabled = true)
        startAdThenMain { preRoll ->
            val web = preRoll.findViewById<WebView>(R.id.webViewHtmlPreRoll)
            // The ad is loaded as data with a base URL rather than as a URL, so its HTML is
            // checked for the ad text.
            assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains(AD_TEXT))
        }
        awaitAdEvent("app_start")
    }

    private inline fun <reified T : View> find(root: View): T? = descendants(root).filterIsInstance<T>().firstOrNull()

    /**
     * A lazy pre-order walk: the view first, then each child's subtree in child order.
     */
    private fun descendants(view: View): Sequence<View> = sequenceOf(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { descendants(group.getChildAt(it)) } } ?: emptySequence())

    @Test
    fun adsOffInTheConfigShowNone() {
        start("ads_setup_revive.json", adsEnabled = false)
        // No ad is loaded: the start-ad screen, where the app's start-ad count opens it, has none to show and goes on.
        var intent = next(MainScreen.launch(app))
        // The start-ad screen may or may not open; when it does, it must finish at once and hand
        // on to the next screen.
        if (intent.component!!.className == BALHTMLPreRollActivity::class.java.name) {
            val startAd = Robolectric.buildActivity(BALHTMLPreRollActivity::class.java, intent).setup().get()
            assertTrue(startAd.isFinishing)
            intent = next(startAd)
        }
        val main = openMain(intent)
        val sections = main.findViewById<RecyclerView>(R.id.sectionsRecyclerView)
        idleUntil { (sections.adapter?.itemCount ?: 0) > 0 }
        // Two more seconds of looper time give any ad the chance to load before the checks that
        // none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // No ReviveAdRenderer is among the sections' views, and no ad_displayed event was sent
        // since start.
        assertNull(find<ReviveAdRenderer>(sections))
        assertTrue(sent("ad_displayed").isEmpty())
    }
}
