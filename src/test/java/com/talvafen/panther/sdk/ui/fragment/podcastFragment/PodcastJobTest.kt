package com.talvafen.panther.sdk.ui.fragment.podcastFragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.db.Album
import com.talvafen.commons.utils.BALPodcastManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.backend.StubBackend
import java.time.Duration

/** A podcast opened from the app's start lists its episodes, plays one and keeps its progress. */
@RunWith(RobolectricTestRunner::class)
class PodcastJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt()).start()
        .also { BALPlayer.setApiUrl(it.baseUrl) }

    private fun idleUntil(done: () -> Boolean) = MainScreen.idleUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aPodcastListsItsEpisodesPlaysOneAndKeepsItsProgress() {
        val main = MainScreen.open(app)
        FragmentNavigator.openDetailScreen(main, Album(id = 201, name = "Tech Talk", mode = "podcast",
            playlist_url = "${BALEndPoints.playlistGroup}/playlist/201"))
        var list: RecyclerView? = null
        idleUntil {
            list = main.supportFragmentManager.findFragmentById(R.id.balMainContainer)?.childFragmentManager
                ?.primaryNavigationFragment?.view?.findViewById(R.id.episodesList)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        val adapter = list!!.adapter!!
        // The episode rows as the list binds them.
        fun rows() = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 1 }
            .map { adapter.createViewHolder(list!!, 1).also { holder -> adapter.bindViewHolder(holder, it) }.itemView }
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

        assertEquals(listOf("Episode 3: Offline first", "Episode 2: Build systems", "Episode 1: Hello"), rows().map { it.text(R.id.titleTV) })
        assertEquals(listOf("45:00", "40:00", "45:00"), rows().map { it.text(R.id.headerTV).substringAfterLast(" ") })

        rows()[2].findViewById<View>(R.id.playPauseContainer).performClick()
        idleUntil { (BALPodcastManager.getInstance().getProgress(2001) ?: 0) > 0 }
        rows()[2].findViewById<View>(R.id.playPauseContainer).performClick()
        idleUntil { BALPlayerManager.getInstance().getPantherPlayerService()?.isPaused() == true }
        val kept = BALPodcastManager.getInstance().getProgress(2001)!!
        assertTrue(kept > 0)
        val row = rows()[2]
        assertTrue(row.text(R.id.headerTV), row.text(R.id.headerTV).endsWith(app.getString(com.talvafen.commons.R.string.left)))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.progressRadio).visibility)
    }
}
