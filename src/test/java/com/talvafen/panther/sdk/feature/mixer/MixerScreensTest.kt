package com.talvafen.panther.sdk.feature.mixer

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.commons.R as CommonsR
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.questionState
import java.time.Duration

/** A user mix made, changed, played and deleted through the mixer screens, against the stub backend. */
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

    /** A tap past the guard of the app's safe click listeners. */
    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
    }

    private fun RecyclerView.row(position: Int): View {
        idleUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aMixIsCreatedWithTwoPlaylistsChangedRenamedPlayedAndDeleted() {
        val main = MainScreen.open(app)
        main.navController.navigate(R.id.action_to_Mixer)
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

        // Play: the mix opens in the playlist screen, which starts it.
        tap(main.onScreen(R.id.mixDetailsFragment, R.id.playButton))
        idleUntil { main.navController.currentBackStackEntry?.destination?.parent?.id == R.id.navigation_playlist }
        val album = main.navController.currentBackStackEntry!!.arguments!!.getSerializable("item") as Album
        assertEquals(mix.id, album.id)
        assertEquals(true, main.navController.currentBackStackEntry!!.arguments!!.getBoolean("autoPlay"))
        main.navController.popBackStack()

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
