/*
 * Checks the home tab, a custom tab and the more menu through the app's launcher start. Each test
 * starts a backend on the port in bal_api_url, then uses MainScreen.open to reach home. It waits
 * with the looper's clock advancing until "Weather", the last section, shows. Screen texts come
 * from MainScreen.texts, so only visible, non-blank text views count, in layout order. Taps go
 * through MainScreen.tap to the nearest clickable view. Destinations and their arguments are read
 * from the activity's navController.
 */
package com.talvafen.panther.sdk.feature.home

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.tap
import com.talvafen.panther.sdk.MainScreen.texts
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.navigation.ui.NavigationMoreMenuFragment
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.StubBackend
import stubs.backend.timelineRequests

/**
 * The home tab, the custom tabs and the more menu, from the app's own start against the stub
 * backend (its navigation, screens and their timelines). A tall screen lays out every section.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class HomeScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * There is no retry on a busy port, unlike MainScreen.startBackend, so a taken port fails
     * construction.
     */
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt())
        .start(Uri.parse(app.getString(R.string.bal_api_url)).port)

    @After
    fun tearDown() = backend.stop()

    /**
     * The root view of the fragment that the nav host shows. It fails if no fragment is shown.
     */
    private fun BALPlayerActivity.screen(): View =
        (supportFragmentManager.findFragmentById(R.id.balMainContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun waitFor(done: () -> Boolean) = MainScreen.idleWithClockUntil(done)

    private fun openHome(): BALPlayerActivity {
        val main = MainScreen.open(app)
        // "Weather" is the last section listed, so its presence means the home timeline has
        // loaded.
        waitFor { texts(main.screen()).contains("Weather") }
        return main
    }

    private fun tabBar(main: BALPlayerActivity): View = main.findViewById(R.id.tabs)

    private fun destination(main: BALPlayerActivity) = main.navController.currentDestination?.id

    @Test
    fun theHomeTabListsTheSectionsOfTheScreenWithTheirItems() {
        val shown = texts(openHome().screen())
        // Pairs neighbours, such as "Now playing"/"New playlists". If b is missing, indexOf gives
        // -1 and the range 0 until -1 is empty, so an absent title fails too.
        listOf("Now playing", "New playlists", "Latest news", "Programme guides", "Weather").zipWithNext().forEach { (a, b) ->
            assertTrue("$a before $b in $shown", shown.indexOf(a) in 0 until shown.indexOf(b))
        }
        // Each section with its items; the list of two shows two of its three playlists.
        assertTrue(shown.containsAll(listOf("Evening Chill", "Festival line-up announced", "New album of the week", "Festival programme")))
        assertFalse(shown.contains("Top 40"))
        // A section without items is left out.
        assertFalse(shown.contains("Nothing here yet"))
    }

    @Test
    fun aSectionTypeTheCodeDoesNotKnowIsSkipped() {
        val shown = texts(openHome().screen())
        // The countdown comes between the news and the programme guides; the sections go on after it.
        assertFalse(shown.contains("Countdown to the festival"))
        // An index exactly one higher means no text shows between the news item and the guides.
        assertEquals(shown.indexOf("New album of the week") + 1, shown.indexOf("Programme guides"))
    }

    @Test
    fun aCustomTabShowsItsOwnScreen() {
        val main = openHome()
        tap(tabBar(main), "Podcasts")
        // The destination changes before the tab's content loads, so both are awaited.
        waitFor { destination(main) == R.id.standardContentFragment && texts(main.screen()).contains("Talk of the Town") }
        val shown = texts(main.screen())
        assertTrue(shown.containsAll(listOf("Podcasts", "Popular podcasts", "Science Hour")))
        assertFalse(shown.contains("Now playing"))
    }

    @Test
    fun tappingAPlaylistAnArticleOrAPdfOpensItsDetailThroughTheNavigator() {
        val main = openHome()
        // Returns home and waits for it to reload, so the next tap finds its item.
        fun back() {
            main.onBackPressedDispatcher.onBackPressed()
            waitFor { destination(main) == R.id.homeFragment && texts(main.screen()).contains("Weather") }
        }
        tap(main.screen(), "Morning Mix")
        waitFor { destination(main) == R.id.fragmentPlaylist }
        // The playlist screen gets the tapped Album under "item".
        assertEquals(101, (main.navController.currentBackStackEntry!!.arguments!!.get("item") as Album).id)
        back()
        tap(main.screen(), "Festival line-up announced")
        waitFor { destination(main) == R.id.articlesFragment }
        assertEquals("Festival line-up announced", main.navController.currentBackStackEntry!!.arguments!!.getString("title"))
        back()
        tap(main.screen(), "Festival programme")
        waitFor { destination(main) == R.id.pdfDetailFragment }
        assertEquals(301, main.navController.currentBackStackEntry!!.arguments!!.getInt("pdfId"))
    }

    @Test
    fun theWeatherAndTrafficIconsOpenTheirArticles() {
        val main = openHome()
        fun icon(drawable: Int): View {
            // Collects every ImageView, including hidden ones. The isShown filter below keeps only
            // those visible.
            fun icons(view: View): List<ImageView> = when (view) {
                is ImageView -> listOf(view)
                is ViewGroup -> (0 until view.childCount).flatMap { icons(view.getChildAt(it)) }
                else -> emptyList()
            }
            // single fails when no icon, or more than one, shows that drawable.
            return icons(main.screen()).single { it.isShown && it.drawable?.let { d -> shadowOf(d).createdFromResId } == drawable }
        }
        // Each drawable is paired with the article id it must open. Going back each time returns
        // to home for the next icon.
        for ((drawable, article) in listOf(R.drawable.ic_weather to 26, R.drawable.ic_traffic to 27)) {
            icon(drawable).performClick()
            waitFor { destination(main) == R.id.newsDetailFragment }
            assertEquals(article, main.navController.currentBackStackEntry!!.arguments!!.getInt("id"))
            main.onBackPressedDispatcher.onBackPressed()
            waitFor { destination(main) == R.id.homeFragment && texts(main.screen()).contains("Weather") }
        }
    }

    @Test
    fun pullToRefreshReloadsTheScreen() {
        val main = openHome()
        val refresh = main.screen().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        val loaded = backend.timelineRequests
        // The listener is private, so reflection reads it to call onRefresh as a swipe would. A
        // renamed field breaks this line.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener
        // Set first, as a swipe does, so that the false below shows the screen ended the refresh.
        refresh.isRefreshing = true
        listener.onRefresh()
        // A higher request count than before proves a reload.
        waitFor { backend.timelineRequests > loaded && !refresh.isRefreshing }
        assertTrue(texts(main.screen()).contains("Now playing"))
    }

    @Test
    fun theMoreMenuListsTheNavigationItemsTheBarCannotHoldAndOpensOne() {
        val main = openHome()
        // The bar holds four items plus More. The rest go to the menu.
        assertEquals(listOf("Home", "For me", "Podcasts", "Search", app.getString(R.string.tabbar_more)), texts(tabBar(main)))
        tap(tabBar(main), app.getString(R.string.tabbar_more))
        var menu: NavigationMoreMenuFragment? = null
        waitFor {
            menu = main.supportFragmentManager.fragments.filterIsInstance<NavigationMoreMenuFragment>().firstOrNull()
            menu?.view?.let { texts(it).isNotEmpty() } == true
        }
        assertEquals(listOf("News", "Programme guides", "Newsroom", "Videos"), texts(menu!!.requireView()))
        // A rotation re-creates the screen with the menu open; its items still open their screens.
        MainScreen.mainController.recreate()
        // recreate builds a new activity, so later lookups use it and not main.
        val again = MainScreen.mainController.get()
        // The menu is found again, because the old fragment belonged to the destroyed activity.
        waitFor {
            menu = again.supportFragmentManager.fragments.filterIsInstance<NavigationMoreMenuFragment>().firstOrNull()
            menu?.view?.let { texts(it).isNotEmpty() } == true
        }
        tap(menu!!.requireView(), "News")
        // Waits for both the destination and its loaded content.
        waitFor { destination(again) == R.id.standardContentFragment && texts(again.screen()).contains("Traffic update") }
        assertTrue(texts(again.screen()).contains("Headlines"))
    }
}
