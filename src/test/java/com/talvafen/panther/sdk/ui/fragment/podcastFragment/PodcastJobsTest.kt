/*
 * Opens podcasts from the Podcasts tab of the main screen, checks the episode titles and the
 * duration header, plays an episode and checks the event sent by skipping forward. Each wait goes
 * through MainScreen.idleWithClockUntil. The screen helper reads the view of the NavHost's current
 * primary fragment, so every lookup sees the fragment on display. The h3000dp qualifier and the
 * explicit measure in episodeRows give the list room to lay out every episode row at once.
 */
package com.talvafen.panther.sdk.ui.fragment.podcastFragment

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** A podcast opened from its tab lists its episodes with their durations and plays one; each podcast of the tab its own. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp")
class PodcastJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = MainScreen.startBackend(app)

    @After
    fun tearDown() = backend.stop()

    private fun idleUntil(done: () -> Boolean) = MainScreen.idleWithClockUntil(done)

    /**
     * This is null while no fragment is primary or the fragment has no view yet, which polls treat
     * as not done. The cast throws if the container holds something other than a NavHostFragment.
     */
    private fun BALPlayerActivity.screen(): View? =
        (supportFragmentManager.findFragmentById(R.id.balMainContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.view

    /** The podcast [name] opened from the Podcasts tab, once its episodes list shows. */
    private fun openPodcast(name: String): BALPlayerActivity {
        val main = MainScreen.open(app)
        // The tabs fill in after the screen opens, so the Podcasts label is awaited before
        // tapping.
        idleUntil { MainScreen.find(main.findViewById(R.id.tabs), "Podcasts") != null }
        MainScreen.tap(main.findViewById(R.id.tabs), "Podcasts")
        idleUntil { main.screen()?.let { MainScreen.find(it, name) } != null }
        ShadowChoreographer.setPaused(true) // the player screens run endless animations
        MainScreen.tap(main.screen()!!, name)
        // An adapter on the episodes list marks the podcast screen as ready, though its rows can
        // still be empty.
        idleUntil { main.screen()?.findViewById<RecyclerView>(R.id.episodesList)?.adapter != null }
        return main
    }

    @Test
    fun aPodcastListsItsEpisodesWithTheirDurationsAndPlaysOne() {
        val main = openPodcast("Talk of the Town")
        assertEquals(listOf("Episode 3: Offline first", "Episode 2: Build systems", "Episode 1: Hello"),
            episodeRows(main).map { MainScreen.texts(it.findViewById(R.id.titleTV)).single() })
        // The first row's header ends with the episode's duration as minutes and seconds, 45:00
        // here.
        assertTrue(MainScreen.texts(episodeRows(main)[0].findViewById(R.id.headerTV)).single().endsWith("45:00"))

        // Episode 2 plays in the mini player.
        episodeRows(main)[1].findViewById<View>(R.id.playPauseContainer).performClick()
        idleUntil { BALMiniPlayerManager.getInstance().currentSongItemId() == 2002 }

        // Skipping forward asks for the next episode, episode 3, the last one of the player's order.
        val ended = mutableListOf<PodcastPlaybackEnded>()
        // EventBus accepts any object with a @Subscribe method. The subscriber is unregistered
        // straight after the event so it stops collecting.
        val subscriber = object {
            @Subscribe fun onEnded(event: PodcastPlaybackEnded) { ended += event }
        }
        EventBus.getDefault().register(subscriber)
        BALPlayerManager.instance.getPantherPlayerService()!!.onSkipForward()
        idleUntil { ended.isNotEmpty() }
        EventBus.getDefault().unregister(subscriber)
        // Exactly one ended event is expected. podcastIndex points into podcastItems at the
        // episode asked for next.
        val album = ended.single().album
        assertEquals(2003, (album.podcastItems[album.podcastIndex] as TrackListItem).id)
    }

    @Test
    fun anotherPodcastOfTheTabListsItsOwnEpisodes() {
        val main = openPodcast("Science Hour")
        // Unlike the first test, the rows themselves are awaited here, because the adapter can be
        // set before the items arrive.
        idleUntil { episodeRows(main).isNotEmpty() }
        assertEquals(listOf("Why is the sky blue?", "How do bees fly?"),
            episodeRows(main).map { MainScreen.texts(it.findViewById(R.id.titleTV)).single() })
    }

    /** The episode rows of the podcast screen, laid out on a tall screen. */
    private fun episodeRows(main: BALPlayerActivity): List<View> {
        val episodes = main.screen()!!.findViewById<RecyclerView>(R.id.episodesList)
        // EXACTLY specs of 1080 by 5000 px let the RecyclerView bind rows down to 5000 px, so all
        // the episodes become children rather than only those in a normal viewport.
        episodes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        episodes.layout(0, 0, 1080, 5000)
        // Only children that hold a headerTV count as episode rows.
        return (0 until episodes.childCount).map { episodes.getChildAt(it) }.filter { it.findViewById<View>(R.id.headerTV) != null }
    }
}
