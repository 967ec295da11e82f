/*
 * Opens the main screen against a backend whose ads setup comes from ads_setup_revive_in_app.json
 * with ads enabled. It finds the banner's web view inside the sections list and checks the HTML
 * that was loaded into it. It then calls the page-finished callback by hand so the event can be
 * found in RudderClient's recorded messages. The backend is built with each test instance and
 * stopped after the test.
 */
package com.talvafen.panther.sdk.feature.ads

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.rudderstack.android.sdk.core.RudderClient
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.sections.ui.ReviveAdRenderer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import stubs.backend.adsSetupFile
import stubs.backend.configureAds

/** The home screen's Revive banner section shows the zone's ad and sends its event once its page has loaded. */
@RunWith(RobolectricTestRunner::class)
class ReviveBannerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = MainScreen.startBackend(app).apply {
        adsSetupFile = "ads_setup_revive_in_app.json"
        configureAds(enabled = true)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Walks the view tree depth first, the view itself before its children; a view that is not a
     * group yields only itself. The renderer can sit at any depth inside the list's rows.
     */
    private fun descendants(view: View): Sequence<View> = sequenceOf(view) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { descendants(group.getChildAt(it)) } } ?: emptySequence())

    @Test
    fun aReviveBannerSectionShowsItsAd() {
        // A phone's window starts in touch mode; out of it, the first focusable section takes the
        // focus and the list scrolls it to the top, past the banner above it.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        val main = MainScreen.open(app)
        var banner: WebView? = null
        // Searches again on every pass because the list binds its rows as it lays them out.
        // isShown also needs every ancestor to be visible, so a row that is not yet attached keeps
        // the loop going.
        idleUntil {
            banner = descendants(main.findViewById(R.id.sectionsRecyclerView)).filterIsInstance<ReviveAdRenderer>()
                .firstOrNull()?.findViewById(R.id.webViewHtmlEmbeddingId)
            banner?.isShown == true
        }
        val web = banner!!
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Panther Radio: listen live"))
        // The web view has drawn the ad's page.
        shadowOf(web).webViewClient.onPageFinished(web, null)
        // Matches an ad_displayed message whose property values include home_screen, which tells
        // this placement apart from the pre-roll's.
        idleUntil { RudderClient.getInstance()!!.messages.any { it.name == "ad_displayed" && "home_screen" in it.values.values } }
    }
}
