package com.talvafen.panther.sdk.feature.mixer

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.R as CommonsR
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.widget.BALDynamicTabBarView
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.MixerFullScreenPlayerFragment
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.questionState
import java.time.Duration

/** A user mix made from For me's mixer row, changed, played, renamed and deleted, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class MixerScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = MainScreen.startBackend(app)

    @Before
    fun setUp() = MainScreen.callbacksOnTheMainThread()

    @After
    fun tearDown() = backend.stop()

    /** The view of the screen on top, once it is [destination] and holds [id]. */
    private fun <T : View> BALPlayerActivity.onScreen(destination: Int, id: Int): T {
        var view: T? = null
        idleUntil {
            val host = supportFragmentManager.findFragmentById(R.id.balMainContainer) as NavHostFragment
            view = if (navController.currentDestination?.id == destination)
                host.childFragmentManager.primaryNavigationFragment?.view?.findViewById(id) else null
            view?.isShown == true
        }
        return view!!
    }

    /** Frames wait for the looper's clock, which goes on while waiting (the player's delays run on it). */
    private fun idleUntil(done: () -> Boolean) = MainScreen.idleWithClockUntil(done)

    /** A tap past the guard of the app's safe click listeners. */
    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
    }

    private fun RecyclerView.row(position: Int): View {
        idleUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** For me's mixer row, from the app's start. */
    private fun openMixer(main: BALPlayerActivity) {
        tap((main.findViewById<ViewGroup>(R.id.tabs).getChildAt(0) as BALDynamicTabBarView).getChildAt(1))
        tap(main.onScreen(R.id.forMeFragment, R.id.personalizeRadioSectionId))
    }

    @Test
    fun aMixIsCreatedWithTwoPlaylistsChangedPlayedRenamedAndDeleted() {
        val main = MainScreen.open(app).also { ShadowChoreographer.setPaused(true) }
        openMixer(main)
        tap(main.onScreen(R.id.mixerFragment, R.id.createNewMixButton))

        val choices = main.onScreen<RecyclerView>(R.id.addNewPlaylistToMixFragment, R.id.allPlaylists)
        tap(choices.row(0)); tap(choices.row(1))
        tap(main.onScreen(R.id.addNewPlaylistToMixFragment, R.id.rightTextAction))
        main.onScreen<View>(R.id.addNewMixFragment, R.id.newMixName).findViewById<EditText>(R.id.editText).setText("Road trip")
        tap(main.onScreen(R.id.addNewMixFragment, R.id.rightTextAction))

        val mixes = backend.questionState().mixes
        idleUntil { synchronized(backend.questionState()) { mixes.values.flatten().size == 1 } }
        val mix = mixes.values.flatten().single()
        assertEquals("Road trip" to listOf(301, 302), mix.name to mix.items.map { it.playlistId })

        val list = main.onScreen<RecyclerView>(R.id.mixerFragment, R.id.mixerList)
        tap(list.row(0))
        val inMix = main.onScreen<RecyclerView>(R.id.mixDetailsFragment, R.id.allPlaylistsInMix)
        val frequency = mix.items[0].frequency
        tap(inMix.row(0).findViewById(R.id.frequencyButton))
        idleUntil { mix.items[0].frequency == frequency % 3 + 1 }

        // Play: the mix's player starts a track of the mix; For me's recently played then lists the mix.
        tap(main.onScreen(R.id.mixDetailsFragment, R.id.playButton))
        val mini = BALMiniPlayerManager.getInstance()
        idleUntil { mini.isPlaying() && mini.currentSongItemId() in listOf(30101, 30102, 30201, 30202) }
        main.onBackPressedDispatcher.onBackPressed()
        idleUntil { main.supportFragmentManager.fragments.none { it is MixerFullScreenPlayerFragment } }
        tap(main.onScreen(R.id.mixDetailsFragment, R.id.leftAction))
        main.onScreen<View>(R.id.mixerFragment, R.id.mixerList)
        main.onBackPressedDispatcher.onBackPressed()
        idleUntil { main.onScreen<TextView>(R.id.forMeFragment, R.id.formMeRecentlySubtitleId).text.toString() == "Road trip" }
        tap(main.onScreen(R.id.forMeFragment, R.id.personalizeRadioSectionId))
        tap(main.onScreen<RecyclerView>(R.id.mixerFragment, R.id.mixerList).row(0))

        tap(main.onScreen(R.id.mixDetailsFragment, R.id.rightTextAction))
        main.onScreen<View>(R.id.manageMixFragment, R.id.mixName).findViewById<EditText>(R.id.editText).setText("Long drive")
        tap(main.onScreen(R.id.manageMixFragment, R.id.rightTextAction))
        idleUntil { mix.name == "Long drive" }
        idleUntil { main.onScreen<TextView>(R.id.mixDetailsFragment, R.id.mixerName).text.toString() == "Long drive" }

        tap(main.onScreen(R.id.mixDetailsFragment, R.id.rightTextAction))
        tap(main.onScreen(R.id.manageMixFragment, R.id.deleteMixButton))
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(CommonsR.id.primaryBtn).performClick()
        idleUntil { main.navController.currentDestination?.id == R.id.mixerFragment }
        idleUntil { synchronized(backend.questionState()) { mixes.values.flatten().isEmpty() } }
        assertTrue(main.onScreen<View>(R.id.mixerFragment, R.id.emptyViewHolder).isShown)
    }
}
