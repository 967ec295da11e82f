/*
 * Drives the app's news, videos and PDF screens against a stub backend, as a user reaches them:
 * from the more menu, by a tapped row, or by a navigation action. Each test opens the main screen
 * with MainScreen.open, reaches a list through openNews or navigates straight to a detail
 * destination, and then polls with idleUntil until the screen shows what it asserts. Results are
 * read from the views, from the web view's shadow (the URL it loaded), from RudderStack's recorded
 * messages and from the stub backend's contest state. Each test gets its own backend, which
 * tearDown stops.
 */
package com.talvafen.panther.sdk.feature.news

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rudderstack.android.sdk.core.RudderClient
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.navigation.ui.NavigationMoreMenuFragment
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubBackend
import stubs.backend.contests
import com.talvafen.commons.R as CommonsR

/** The news, videos and PDF screens as a user reaches them from the main screen, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class NewsScreensTest {
    /**
     * JUnit makes a new instance for each test method, so these fields give each test its own
     * started backend.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val backend = MainScreen.startBackend(app)

    @Before
    fun setUp() = MainScreen.callbacksOnTheMainThread()

    @After
    fun tearDown() = backend.stop()

    /**
     * Polls until the web view exists and its shadow has recorded a load, then returns the last
     * loaded URL. A screen that never loads anything keeps the wait going.
     */
    private fun loadedUrl(main: BALPlayerActivity): String {
        var url: String? = null
        idleUntil { url = main.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl }; url != null }
        return url!!
    }

    /**
     * The non-null return type throws if the list is missing, so this is only called once openNews
     * has seen it with rows.
     */
    private fun list(main: BALPlayerActivity): RecyclerView = main.findViewById(R.id.newsRecyclerView)

    /** Opens the tab [name] from the more menu, as a user does, and waits for its list. */
    private fun openNews(main: BALPlayerActivity, name: String): RecyclerView {
        // Taps the tab whose text is the more tab's label, then looks the menu fragment up again
        // on each poll, since it only exists after the tap.
        MainScreen.tap(main.findViewById(R.id.tabs), main.getString(R.string.tabbar_more))
        val menu = { main.supportFragmentManager.fragments.filterIsInstance<NavigationMoreMenuFragment>().firstOrNull()?.view }
        idleUntil { menu()?.let { MainScreen.find(it, name) } != null }
        MainScreen.tap(menu()!!, name)
        // The `?: 0` keeps the wait going while the list or its adapter has not appeared yet.
        idleUntil { (main.findViewById<RecyclerView>(R.id.newsRecyclerView)?.adapter?.itemCount ?: 0) > 0 }
        return list(main)
    }

    @Test
    fun theNewsTabListsTheArticlesAndATagKeepsItsCategory() {
        val main = MainScreen.open(app)
        val news = openNews(main, "Newsroom")
        // The first page holds 20 articles.
        assertEquals(20, news.adapter!!.itemCount)
        val tags = main.findViewById<RecyclerView>(R.id.newsTagRecyclerViewId)
        // The tags load separately from the articles, so the test waits for all four.
        idleUntil { (tags.adapter?.itemCount ?: 0) == 4 }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.newsTagRecyclerViewIdHolder).visibility)

        // Only children already laid out are searched; the Sport row is the one whose only text is
        // "Sport".
        val sport = (0 until tags.childCount).map { tags.getChildAt(it) }.first { MainScreen.texts(it) == listOf("Sport") }
        sport.findViewById<Button>(R.id.tagButtonId).performClick()
        // The sport articles: 1, 4, 7, 10, 13, 16, 19, 21, 24.
        idleUntil { news.adapter!!.itemCount == 9 }
        // Unspecified measure specs and a 20000-pixel-high layout bind all nine rows, so their
        // texts can be read. With a short layout only the first rows would exist.
        news.measure(0, 0); news.layout(0, 0, 1080, 20000)
        assertTrue(MainScreen.texts(news).containsAll(listOf("Derby ends in a draw", "Marathon record falls")))
        // A non-sport title that is absent shows that the filter took effect.
        assertTrue("Band releases surprise album" !in MainScreen.texts(news))
    }

    @Test
    fun anArticleOpensWithItsContentInTheWebView() {
        // The config turns RudderStack's analytics on.
        backend.config.getAsJsonObject("config").getAsJsonObject("android").getAsJsonObject("rudderstack_config").addProperty("write_key", "news")
        val main = MainScreen.open(app)
        val news = openNews(main, "Newsroom")
        // Position 1 is the second article, whose id is 2.
        idleUntil { news.findViewHolderForAdapterPosition(1) != null }
        val second = news.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("New bike lanes open downtown", MainScreen.texts(second).first())
        second.performClick()

        idleUntil { main.navController.currentDestination?.id == R.id.newsDetailFragment }
        // The content URL is built from the base URL, the app id and the article id: here the
        // second row gives articles/2/content.
        assertEquals(backend.baseUrl + "app/${backend.appId}/articles/2/content", loadedUrl(main))
        // The open event carries the article.
        idleUntil {
            // Passes once any recorded message is an article_open event carrying both the id and
            // the title of the tapped article.
            RudderClient.getInstance().messages.any {
                it.name == "article_open" && it.values["article_id"] == 2 && it.values["article_label"] == "New bike lanes open downtown"
            }
        }
    }

    @Test
    fun theVideosTabListsTheVideoArticlesAndOneOpens() {
        val main = MainScreen.open(app)
        val videos = openNews(main, "Videos")
        idleUntil { videos.adapter!!.itemCount == 3 }
        // A 4000-pixel-high layout is enough to bind all three video rows.
        videos.measure(0, 0); videos.layout(0, 0, 1080, 4000)
        assertTrue(MainScreen.texts(videos).containsAll(listOf("Summer festival line-up announced", "Singer announces farewell tour",
            "Guitar legend visits school")))
        videos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { main.navController.currentDestination?.id == R.id.newsDetailFragment }
        // The first video row carries article id 3 as its navigation argument.
        assertEquals(3, main.navController.currentBackStackEntry!!.arguments!!.getInt("id"))
    }

    @Test
    fun takingPartInAContestIsPostedAndShownAndTheBoostAddsTheRewardedEntries() {
        val main = MainScreen.open(app)
        // Nothing in the app opens an article as a contest yet: the graph's own action does.
        main.navController.navigate(R.id.action_to_articlesFragment, Bundle().apply {
            putInt("id", 7)
            putBoolean("isArticleContest", true)
        })
        idleUntil { main.findViewById<Button>(R.id.contestBtn)?.visibility == View.VISIBLE }
        val button = main.findViewById<Button>(R.id.contestBtn)
        // Before taking part, the button offers participation.
        assertEquals(app.getString(CommonsR.string.contest_participate), button.text.toString())

        button.performClick()
        // After the tap the label switches and the button is disabled. The backend then holds one
        // entrant for contest 7 with 1 entry.
        idleUntil { button.text.toString() == app.getString(CommonsR.string.contest_participating) }
        assertEquals(false, button.isEnabled)
        assertEquals(1, backend.contests.entries[7]!!.values.single())

        // The boost offer: confirming generates a token and enters with it.
        idleUntil { main.findViewById<View>(R.id.permissionActivate) != null }
        // Confirming the boost raises the entry count from 1 to 4, adding 3 rewarded entries, and
        // uses up the generated token.
        main.findViewById<View>(R.id.permissionActivate).performClick()
        idleUntil { backend.contests.entries[7]!!.values.single() == 4 }
        assertTrue(backend.contests.boostTokens.isEmpty())
    }

    @Test
    fun thePdfListPagesAndAPdfOpens() {
        val main = MainScreen.open(app)
        val pdfs = openNews(main, "Programme guides")
        // The first page holds 20 of the 23 PDFs; the end of the list loads the rest.
        pdfs.scrollToPosition(pdfs.adapter!!.itemCount - 1)
        // The second page adds the last 3 PDFs: 20 + 3 = 23.
        idleUntil { pdfs.adapter!!.itemCount == 23 }

        // Scrolling back to the top binds position 0 again before it is tapped.
        pdfs.scrollToPosition(0)
        idleUntil { pdfs.findViewHolderForAdapterPosition(0) != null }
        pdfs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { main.navController.currentDestination?.id == R.id.pdfDetailFragment }
        // The first PDF has id 101; its file URL follows the same base-URL and app-id pattern as
        // articles.
        assertEquals(backend.baseUrl + "app/${backend.appId}/pdfs/101/file", loadedUrl(main))
    }

    @Test
    fun anArticleTheBackendDoesNotKnowShowsItsError() {
        val main = MainScreen.open(app)
        // Id 999 is one the stub backend has no article for, so the screen's error dialog shows
        // its message.
        main.navController.navigate(R.id.action_to_newsDetailFragment, Bundle().apply { putInt("id", 999) })
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Article not found.", dialog.findViewById<TextView>(CommonsR.id.dialogSubtitle).text.toString())
    }
}
