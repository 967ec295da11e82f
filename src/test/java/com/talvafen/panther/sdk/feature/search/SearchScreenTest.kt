/*
 * Drives the search tab of the main screen against the backend from MainScreen. With an empty
 * query it lists five playlists, and a query narrows them. A query with no match empties the list
 * and shows the empty view. Tapping a result navigates to its playlist screen, whose play button
 * starts the mini player. Each query is typed into the search field and given a second of looper
 * time before its results are awaited.
 */
package com.talvafen.panther.sdk.feature.search

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The search screen from the main screen: playlists by a query, a result opens with its tracks and plays, no match shows the empty state. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = MainScreen.startBackend(app)

    @Before
    fun setUp() = MainScreen.callbacksOnTheMainThread()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aQueryListsTheMatchingPlaylistsAResultOpensWithItsTracksAndPlaysAndNoMatchShowsTheEmptyState() {
        val main = MainScreen.open(app)
        idleUntil { MainScreen.find(main.findViewById(R.id.tabs), "Search") != null }
        MainScreen.tap(main.findViewById(R.id.tabs), "Search")
        // Before any query the list holds all five playlists.
        idleUntil { (main.findViewById<RecyclerView>(R.id.searchList)?.adapter?.itemCount ?: 0) == 5 }
        val list = main.findViewById<RecyclerView>(R.id.searchList)

        fun search(query: String) {
            main.findViewById<EditText>(R.id.editText_search).setText(query)
            // A second of main-looper time lets a search that runs after a delay from typing take
            // place.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        search("coffee")
        idleUntil { list.adapter!!.itemCount == 2 }
        // Waits until the first row is bound, not only counted, so its name can be read.
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Morning Coffee", first.findViewById<TextView>(R.id.playlistName).text.toString())

        search("no such playlist")
        // Waits for both the empty list and the visible emptyView, since one may update before the
        // other.
        idleUntil { list.adapter!!.itemCount == 0 && main.findViewById<View>(R.id.emptyView).visibility == View.VISIBLE }

        search("coffee")
        idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        // Position 1 is the second of the two "coffee" results.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Entering the playlist graph puts the tapped Album under "item" in the back-stack entry's
        // arguments.
        idleUntil { main.navController.currentBackStackEntry?.destination?.parent?.id == R.id.navigation_playlist }
        val album = main.navController.currentBackStackEntry!!.arguments!!.getSerializable("item") as Album
        assertEquals(304 to "Coffee House Jazz", album.id to album.name)
        // The playlist screen shows the playlist's track, which its play button plays.
        idleUntil { MainScreen.find(main.window.decorView, "Blue in Green Tea") != null }
        ShadowChoreographer.setPaused(true) // the player screens run endless animations
        main.findViewById<View>(R.id.playButton).performClick()
        val mini = BALMiniPlayerManager.getInstance()
        // Idles with the clock moving until the mini player plays the playlist's track, 30401.
        MainScreen.idleWithClockUntil { mini.isPlaying() && mini.currentSongItemId() == 30401 }
    }
}
