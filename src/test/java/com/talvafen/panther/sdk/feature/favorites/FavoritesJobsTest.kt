/*
 * The base class starts a backend for each test, opens the main screen by starting Morning Mix,
 * and gives helpers for reading views, waiting on destinations and tapping after a pause. The
 * favourites test marks the playing track from the full-screen player and follows it through the
 * For me tab into the favourites list and its detail. It then removes the track and checks both
 * the database and For me's empty state. The recently played test follows the other For me row to
 * the album list.
 */
package com.talvafen.panther.sdk.feature.favorites

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.db.FavoritesDb
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.widget.BALDynamicTabBarView
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.PlayListFullScreenPlayerFragment
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import java.time.Duration
import com.talvafen.commons.R as CommonsR

/**
 * Morning Mix played from the app's start: the full-screen player's heart marks its track, For me
 * counts it and its favourites row opens the list that shows it until it is removed there; For me's
 * recently played row opens the played albums.
 */
abstract class PlayedFromTheStart {
    protected val app = RuntimeEnvironment.getApplication()
    // A free port: the app takes its API URL from BALPlayer, set at its start from bal_api_url.
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt()).start()
        .also { BALPlayer.setApiUrl(it.baseUrl) }
    /**
     * Set by playMorningMix, so every helper that reads the screen has to run after it.
     */
    protected lateinit var main: BALPlayerActivity

    @After
    fun tearDown() = backend.stop()

    protected fun idleUntil(done: () -> Boolean) = MainScreen.idleWithClockUntil(done)

    protected fun screen(): View = main.window.decorView

    protected fun view(id: Int): View? = screen().findViewById(id)

    /**
     * Null when the view is absent; a view that is not a TextView throws on the cast.
     */
    protected fun text(id: Int) = (view(id) as TextView?)?.text?.toString()

    protected fun shows(text: String) = MainScreen.find(screen(), text) != null

    protected fun waitFor(destination: Int) = idleUntil { main.navController.currentDestination?.id == destination }

    /** Taps a second apart: the app's buttons drop taps that follow each other closer. */
    protected fun tap(view: View) {
        // The clock moves on 1100 ms before each tap, which also runs anything that falls due on
        // the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
    }

    /** The back button of the screen's toolbar. */
    protected fun back() = tap(main.supportFragmentManager.findFragmentById(R.id.balMainContainer)!!
        .childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(CommonsR.id.balBackBtn))

    /** Morning Mix playing from the app's start: the view of its full-screen player. */
    protected fun playMorningMix(): View {
        main = MainScreen.startPlaylist(app).first
        val player = { main.supportFragmentManager.fragments.filterIsInstance<PlayListFullScreenPlayerFragment>().firstOrNull() }
        val mini = BALMiniPlayerManager.getInstance()
        // All three must hold: playing, item 1001 current, and the full-screen player fragment
        // resumed.
        idleUntil { mini.isPlaying() && mini.currentSongItemId() == 1001 && player()?.isResumed == true }
        return player()!!.requireView()
    }

    /** Back closes the full-screen player; then the For me tab. */
    protected fun openForMe() {
        // Back goes through the activity's dispatcher, as the system back key would.
        main.onBackPressedDispatcher.onBackPressed()
        idleUntil { main.supportFragmentManager.fragments.none { it is PlayListFullScreenPlayerFragment } }
        // For me is taken as the second child of the tab bar view, which is the first child of the
        // tabs container.
        tap((main.findViewById<ViewGroup>(R.id.tabs).getChildAt(0) as BALDynamicTabBarView).getChildAt(1))
        waitFor(R.id.forMeFragment)
    }

}

@RunWith(RobolectricTestRunner::class)
class FavoritesJobsTest : PlayedFromTheStart() {
    @Test
    fun theHeartOfThePlayerMarksTheTrackForMeCountsItAndItsListShowsItUntilItIsRemoved() {
        val player = playMorningMix()
        player.findViewById<View>(R.id.imgFavorites).performClick()
        val dao = FavoritesDb.getDatabase(app).getFavoritesDao()
        // Only the marked track, id 1001, is stored.
        idleUntil { dao.getAllFavorites().map { it.id } == listOf(1001) }
        openForMe()
        // With one favourite, the subtitle equals the favorite_item_count string as it stands.
        idleUntil { text(R.id.formMeFavoriteSubtitleId) == app.getString(CommonsR.string.favorite_item_count) }

        tap(view(R.id.favoritesSectionId)!!)
        waitFor(R.id.fragmentFavorites)
        idleUntil { shows("Sunrise - The Early Birds") }
        // Taps the row, which is the parent of the text view holding the title.
        tap(MainScreen.find(screen(), "Sunrise - The Early Birds")!!.parent as View)
        waitFor(R.id.fragmentFavoriteDetails)
        idleUntil { shows("Sunrise - The Early Birds") && shows("Morning Mix") }
        back()
        waitFor(R.id.fragmentFavorites)
        idleUntil { shows("Sunrise - The Early Birds") }

        // The heart on the detail list's row removes the track.
        tap(view(R.id.favoriteBtn)!!)
        // Both must hold in one pass: the empty view is visible and the row has gone.
        idleUntil { view(R.id.favoritesEmptyView)!!.visibility == View.VISIBLE && !shows("Sunrise - The Early Birds") }
        assertEquals(emptyList<Any>(), dao.getAllFavorites())
        back()
        waitFor(R.id.forMeFragment)
        idleUntil { text(R.id.formMeFavoriteSubtitleId) == app.getString(CommonsR.string.for_me_empty_favorites) }
        // With no favourites, the favourites row is hidden.
        assertEquals(View.GONE, view(R.id.favoritesSectionId)!!.visibility)
    }

}

/** In a JVM of its own: a second playing start in one JVM does not get going. */
@RunWith(RobolectricTestRunner::class)
class RecentlyPlayedJobsTest : PlayedFromTheStart() {
    @Test
    fun forMesRecentlyPlayedRowOpensThePlayedAlbums() {
        playMorningMix()
        openForMe()
        // The recently played row's subtitle names the album that was played.
        idleUntil { text(R.id.formMeRecentlySubtitleId) == "Morning Mix" }
        tap(view(R.id.recentlyPlayedSectionId)!!)
        waitFor(R.id.recentlyPlayedFragment)
        // Exactly one album is listed, and it is Morning Mix.
        idleUntil { (view(R.id.recentlyList) as RecyclerView?)?.adapter?.itemCount == 1 && shows("Morning Mix") }
    }
}
