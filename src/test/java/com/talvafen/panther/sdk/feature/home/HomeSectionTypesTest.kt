/*
 * Covers the section types of the stub's Podcasts and News screens, plus the recently-played
 * sections after a playlist has been played. Top-level extension functions on the activity find
 * the current screen, find a section by its title, read the destination's arguments and open a
 * tab. A tab is opened through the bar or, when the bar lacks it, through the more menu. Tests
 * open the main screen, then a tab, and wait until the expected texts show. Each then taps an
 * item, checks the destination and its arguments, and goes back, waiting for the screen to reload.
 * RecentlyPlayedSectionsTest takes its main screen, playback setup and waiting from
 * PlayedFromTheStart.
 */
package com.talvafen.panther.sdk.feature.home

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.find
import com.talvafen.panther.sdk.MainScreen.tap
import com.talvafen.panther.sdk.MainScreen.texts
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.widget.BALSectionsView
import com.talvafen.panther.sdk.feature.favorites.PlayedFromTheStart
import com.talvafen.panther.sdk.feature.navigation.ui.NavigationMoreMenuFragment
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.PlayListFullScreenPlayerFragment
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The screen of the main container's current destination. */
private fun BALPlayerActivity.screen(): View =
    (supportFragmentManager.findFragmentById(R.id.balMainContainer) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!.requireView()

/** The section of the current screen whose title is [title]. */
private fun BALPlayerActivity.section(title: String): View {
    // Starts at the first view showing the title and climbs parent by parent to the enclosing
    // sections view. If there is none, the climb reaches the view root and the cast throws.
    var view: View = find(screen(), title) ?: error("no section \"$title\" in ${texts(screen())}")
    while (view !is BALSectionsView) view = view.parent as View
    return view
}

/**
 * The arguments of the current destination's back stack entry; this throws when there are none.
 */
private fun BALPlayerActivity.arguments(): Bundle = navController.currentBackStackEntry!!.arguments!!

/** Taps the bar's tab [name], or the more menu's entry of that name, a second after the last tap. */
private fun BALPlayerActivity.openTab(name: String) {
    // Moves the looper's clock 1100 ms ahead, so the tap lands more than a second after the
    // previous one.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    val bar = findViewById<View>(R.id.tabs)
    // tap returns Unit, so returning it ends the function when the bar holds the tab.
    if (find(bar, name) != null) return tap(bar, name)
    tap(bar, getString(R.string.tabbar_more))
    // The menu is a separate fragment whose list fills later, so the wait needs the named entry to
    // be present.
    MainScreen.idleWithClockUntil { supportFragmentManager.fragments.filterIsInstance<NavigationMoreMenuFragment>().firstOrNull()?.view?.let { find(it, name) } != null }
    tap(supportFragmentManager.fragments.filterIsInstance<NavigationMoreMenuFragment>().first().requireView(), name)
}

/**
 * The section types and data sources of the stub's Podcasts and News screens, from the app's start:
 * each shows its items, and a tap on one opens what it names. A tall screen lays out every section.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class HomeSectionTypesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started when the instance is built, so each test has its own backend, which tearDown stops.
     */
    private val backend = MainScreen.startBackend(app)

    @After
    fun tearDown() = backend.stop()

    private fun waitFor(done: () -> Boolean) = MainScreen.idleWithClockUntil(done)

    private fun BALPlayerActivity.destination() = navController.currentDestination?.id

    /**
     * Goes back, then waits for a standard content screen showing screenShows, so that the
     * previous screen has fully reloaded before the next tap.
     */
    private fun BALPlayerActivity.back(screenShows: String) {
        onBackPressedDispatcher.onBackPressed()
        waitFor { destination() == R.id.standardContentFragment && texts(screen()).contains(screenShows) }
    }

    @Test
    fun theHighlightHeroAndLargeListSectionsShowTheirItemsAndOpenThem() {
        val main = MainScreen.open(app)
        main.openTab("Podcasts")
        // A lambda rather than a value, because the header view can be replaced while the screen
        // loads; it gives null while absent.
        val hero = { main.screen().findViewById<View>(R.id.heroHeaderContainer) }
        waitFor {
            main.destination() == R.id.standardContentFragment && hero()?.isShown == true &&
                texts(main.screen()).containsAll(listOf("Pick of the week", "New bike lanes open downtown", "City council votes on parks"))
        }
        // A section's texts start with its title, so the first two are the title and its first
        // item.
        assertEquals(listOf("Pick of the week", "Talk of the Town"), texts(main.section("Pick of the week")).take(2))

        tap(main.section("Pick of the week"), "Talk of the Town")
        waitFor { main.destination() == R.id.fragmentPodcast }
        assertEquals(111, (main.arguments().get("item") as Album).id)
        main.back("Long reads")

        // The hero header's Read more link opens news article 2.
        tap(main.screen(), "Read more")
        waitFor { main.destination() == R.id.newsDetailFragment }
        assertEquals(2, main.arguments().getInt("id"))
        main.back("Long reads")

        // A tap on the header itself opens the playlist with album id 101.
        hero().performClick()
        waitFor { main.destination() == R.id.fragmentPlaylist }
        assertEquals(101, (main.arguments().get("item") as Album).id)
        main.back("Long reads")

        tap(main.section("Long reads"), "Farmers market moves to Saturday")
        waitFor { main.destination() == R.id.articlesFragment }
        assertEquals("Farmers market moves to Saturday", main.arguments().getString("title"))
    }

    @Test
    fun theRemoteArticlesAndLivestreamHistorySectionsLoadTheirItemsAndOpenThem() {
        val main = MainScreen.open(app)
        main.openTab("News")
        waitFor {
            texts(main.screen()).containsAll(listOf("More from the newsroom", "Derby ends in a draw", "Played on Panther Live", "Northern Lights"))
        }

        tap(main.section("More from the newsroom"), "Derby ends in a draw")
        waitFor { main.destination() == R.id.articlesFragment }
        assertEquals("Derby ends in a draw", main.arguments().getString("title"))
        // Waiting for the livestream history section, rather than any text, confirms that both
        // remote sections loaded again.
        main.back("Played on Panther Live")

        tap(main.section("Played on Panther Live"), "Northern Lights")
        waitFor { main.destination() == R.id.livestreamFragment }
        assertEquals(501, (main.arguments().get("item") as Album).id)
    }
}

/**
 * Morning Mix played from the app's start shows in the Podcasts screen's recently-played section and
 * the News screen's list of recently played items; a tap opens it. In a JVM of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h4000dp")
class RecentlyPlayedSectionsTest : PlayedFromTheStart() {
    @Test
    fun theRecentlyPlayedSectionsShowThePlayedPlaylistAndOpenIt() {
        playMorningMix()
        main.onBackPressedDispatcher.onBackPressed()
        // The full-screen player must be gone before the tab bar can be tapped.
        idleUntil { main.supportFragmentManager.fragments.none { it is PlayListFullScreenPlayerFragment } }

        // Each tab pairs with the title of its recently-played section: News has Listen again,
        // Podcasts has Recently played.
        for ((tab, title) in listOf("News" to "Listen again", "Podcasts" to "Recently played")) {
            main.openTab(tab)
            // find guards the call, because section throws while the title is missing; the
            // section's items load after its title.
            idleUntil { find(main.screen(), title)?.let { texts(main.section(title)).contains("Morning Mix") } == true }
            tap(main.section(title), "Morning Mix")
            waitFor(R.id.fragmentPlaylist)
            assertEquals(101, (main.arguments().get("item") as Album).id)
        }
    }
}
