/*
 * Robolectric tests that launch the app from its manifest launcher against the stub backend bound
 * to bal_api_url's port. They cover a normal start that reaches the home sections, a config that
 * asks for a newer version, and an unreachable backend followed by a retry. setUp prepares the
 * emulated device before each test, each test decides when the backend starts, and tearDown stops
 * it. Dialogs are found through ShadowDialog's latest dialog, and the consent banner is accepted
 * on every looper pass.
 */
package com.talvafen.panther.sdk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.MainScreen.launch
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubBackend
import java.io.File
import java.time.Duration

/**
 * The app's start from the manifest's launcher, with its own Application, against the stub backend
 * on the port that bal_api_url names. The main-screen test is README's run command: it prints the
 * texts of the main screen and saves a picture of it in target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The unreachable backend comes first: a config that a later start saves is what the app falls back on.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LauncherStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val port = Uri.parse(app.getString(R.string.bal_api_url)).port
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt())

    @Before
    fun setUp() = MainScreen.prepareDevice(app)

    @After
    fun tearDown() = backend.stop()

    /** Runs the start until a dialog with a title shows; the consent banner of a first start is accepted. */
    private fun awaitDialogWithTitle() = idleUntil {
        MainScreen.acceptConsent()
        // acceptConsent does nothing when no banner shows, so it covers first and later starts
        // alike. A dialog counts only while it shows and has the commons dialogTitle view.
        ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<TextView>(com.talvafen.commons.R.id.dialogTitle) != null } == true
    }

    @Test
    fun theLauncherOpensTheMainScreenWithTheHomeSections() {
        backend.start(port)
        val main = MainScreen.open(app)
        val sections = main.findViewById<RecyclerView>(R.id.sectionsRecyclerView)
        // Waits for at least one section, then advances the looper clock two more seconds so that
        // posted and delayed work of the first render runs before the texts are read.
        idleUntil { (sections.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val root = main.window.decorView
        val shown = MainScreen.texts(root)
        shown.forEach { println("screen text: $it") }
        // The home screens of the stub's navigation, and the first screen's super highlight.
        assertTrue(shown.containsAll(listOf("Music", "Podcasts", "News", "Morning Mix")))
        // The root must be laid out with a non-zero size here, since createBitmap rejects a zero
        // width or height; the target directory must already exist.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun aConfigThatAsksForANewerVersionShowsTheForceUpdateDialog() {
        // Set before start, so that the first config the app fetches already carries this version.
        backend.minVersion = "99.0"
        backend.start(port)
        launch(app)
        awaitDialogWithTitle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Update required", dialog.findViewById<TextView>(com.talvafen.commons.R.id.dialogTitle).text.toString())
        // The dialog must not be cancelable, so the back button cannot dismiss the forced update.
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun aBackendThatCannotBeReachedShowsSomethingWentWrongAndItsRetryGoesOn() {
        // No backend is listening yet, so the app's first request finds nothing on the port.
        val launcher = launch(app)
        awaitDialogWithTitle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(com.talvafen.commons.R.string.somethingWentWrong),
            dialog.findViewById<TextView>(com.talvafen.commons.R.id.dialogTitle).text.toString())

        // The backend starts before the retry tap, so the retried start reaches it and goes on to
        // the player activity.
        backend.start(port)
        dialog.findViewById<Button>(com.talvafen.commons.R.id.primaryBtn).performClick()
        // Success means the launcher started BALPlayerActivity; the consent banner of that start
        // is accepted on the way.
        idleUntil {
            MainScreen.acceptConsent()
            shadowOf(launcher).nextStartedActivity?.component?.className == BALPlayerActivity::class.java.name
        }
    }
}
