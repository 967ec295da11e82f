package com.talvafen.panther.sdk.feature.mixer

import android.os.Bundle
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
import com.talvafen.panther.sdk.feature.mixer.ui.MixerBottomSheetFragment
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.MixerFullScreenPlayerFragment
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.PlayListFullScreenPlayerFragment
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.FragmentPlaylist
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.QuestionState
import stubs.backend.questionState
import java.time.Duration

/** The mixer's screens from the app's start, against the stub backend. */
abstract class MixerFromTheStart {
    protected val app = RuntimeEnvironment.getApplication()
    protected val backend = MainScreen.startBackend(app)
    protected val mixes get() = backend.questionState().mixes

    @Before
    fun setUp() = MainScreen.callbacksOnTheMainThread()

    @After
    fun tearDown() = backend.stop()

    /** The view of the screen on top, once it is [destination] and holds [id]. */
    protected fun <T : View> BALPlayerActivity.onScreen(destination: Int, id: Int): T {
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
    protected fun idleUntil(done: () -> Boolean) = MainScreen.idleWithClockUntil(done)

    /** A tap past the guard of the app's safe click listeners. */
    protected fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
    }

    protected fun RecyclerView.row(position: Int): View {
        idleUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The tab bar's tab at [index] (0 home, 1 For me). */
    protected fun tab(main: BALPlayerActivity, index: Int) =
        tap((main.findViewById<ViewGroup>(R.id.tabs).getChildAt(0) as BALDynamicTabBarView).getChildAt(index))

    /** The main screen of the app's start; frames wait for the looper's clock (the player screens run endless animations). */
    protected fun open() = MainScreen.open(app).also { ShadowChoreographer.setPaused(true) }

    /** The one mix of the user, once there is one. */
    protected fun theMix(): QuestionState.Mix {
        idleUntil { synchronized(backend.questionState()) { mixes.values.flatten().size == 1 } }
        return mixes.values.flatten().single()
    }

    /** From the app's start: For me's mixer row, then a new mix "Road trip" of the first [count] playlists offered. */
    protected fun newMix(main: BALPlayerActivity, count: Int): QuestionState.Mix {
        tab(main, 1)
        tap(main.onScreen(R.id.forMeFragment, R.id.personalizeRadioSectionId))
        tap(main.onScreen(R.id.mixerFragment, R.id.createNewMixButton))
        val choices = main.onScreen<RecyclerView>(R.id.addNewPlaylistToMixFragment, R.id.allPlaylists)
        repeat(count) { tap(choices.row(it)) }
        tap(main.onScreen(R.id.addNewPlaylistToMixFragment, R.id.rightTextAction))
        main.onScreen<View>(R.id.addNewMixFragment, R.id.newMixName).findViewById<EditText>(R.id.editText).setText("Road trip")
        tap(main.onScreen(R.id.addNewMixFragment, R.id.rightTextAction))
        return theMix()
    }

    /** Home's Morning Mix: its playlist screen. */
    protected fun openMorningMix(main: BALPlayerActivity): FragmentPlaylist {
        idleUntil { main.navController.currentDestination?.id == R.id.homeFragment && MainScreen.find(main.window.decorView, "Morning Mix") != null }
        MainScreen.tap(main.window.decorView, "Morning Mix")
        var playlist: FragmentPlaylist? = null
        idleUntil {
            playlist = main.supportFragmentManager.findFragmentById(R.id.balMainContainer)
                ?.childFragmentManager?.primaryNavigationFragment as? FragmentPlaylist
            playlist?.list?.size == 3
        }
        return playlist!!
    }

    /** The view of the mixer sheet, once it shows. */
    protected fun sheet(main: BALPlayerActivity): View {
        var sheet: View? = null
        idleUntil {
            sheet = main.supportFragmentManager.fragments.filterIsInstance<MixerBottomSheetFragment>().firstOrNull()?.view
            sheet?.isShown == true
        }
        return sheet!!
    }
}

@RunWith(RobolectricTestRunner::class)
class MixerScreensTest : MixerFromTheStart() {
    @Test
    fun aMixIsCreatedWithTwoPlaylistsChangedPlayedRenamedAndDeleted() {
        val main = open()
        val mix = newMix(main, 2)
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

/** In a JVM of its own: a second start in one JVM after one that played does not get going. */
@RunWith(RobolectricTestRunner::class)
class MixerAddCardTest : MixerFromTheStart() {
    @Test
    fun morningMixsAddCardOpensTheSheetWhoseNamedNewMixHoldsIt() {
        val main = open()
        val playlist = openMorningMix(main)
        idleUntil { playlist.playlistBinding.addPlaylistToMix.isShown }
        tap(playlist.playlistBinding.addPlaylistToMix)
        val sheet = sheet(main)
        tap(sheet.findViewById(R.id.addNewMixFromBottomSheet))
        val name = sheet.findViewById<EditText>(R.id.mixNameBottomSheet)
        val create = sheet.findViewById<View>(R.id.createNewMixFromBottomSheet)
        idleUntil { name.isShown }
        name.setText("  ")
        assertFalse(create.isEnabled)
        name.setText("Wake up")
        tap(create)
        val mix = theMix()
        assertEquals("Wake up" to listOf(101), mix.name to mix.items.map { it.playlistId })
        // The playlist screen lists the mix that holds it.
        idleUntil { playlist.playlistBinding.playlistMixes.run { isShown && adapter?.itemCount == 1 } }

        // A rotation with the sheet open re-creates the screen; the sheet, without its playlist, closes.
        tap(playlist.playlistBinding.addPlaylistToMix)
        sheet(main)
        val saved = Bundle()
        MainScreen.mainController.pause().stop().saveInstanceState(saved).destroy()
        val again = Robolectric.buildActivity(BALPlayerActivity::class.java, main.intent).setup(saved).get()
        idleUntil { again.supportFragmentManager.fragments.none { it is MixerBottomSheetFragment } }
    }
}

/** In a JVM of its own: a second playing start in one JVM does not get going. */
@RunWith(RobolectricTestRunner::class)
class MixerFromPlayerTest : MixerFromTheStart() {
    @Test
    fun theFullScreenPlayersAddButtonPutsMorningMixIntoAnExistingMix() {
        val main = open()
        val mix = newMix(main, 1)
        tab(main, 0)
        tap(openMorningMix(main).playlistBinding.playButton)
        var player: View? = null
        idleUntil {
            player = main.supportFragmentManager.fragments.filterIsInstance<PlayListFullScreenPlayerFragment>().firstOrNull()?.view
            player?.findViewById<View>(R.id.addPlaylistToMixerButton)?.isShown == true
        }
        tap(player!!.findViewById(R.id.addPlaylistToMixerButton))
        tap(sheet(main).findViewById<RecyclerView>(R.id.mixerList).row(0))
        idleUntil { synchronized(backend.questionState()) { mix.items.map { it.playlistId } == listOf(301, 101) } }
    }
}
