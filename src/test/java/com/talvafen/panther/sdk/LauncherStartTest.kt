package com.talvafen.panther.sdk

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubBackend
import java.io.File

/**
 * The app's start from the manifest's launcher, with its own Application, against the stub backend
 * on the port that bal_api_url names. The first test is README's run command: it prints the texts
 * of the main screen and saves a picture of it in target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val port = Uri.parse(app.getString(R.string.bal_api_url)).port
    private val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt())

    @After
    fun tearDown() = backend.stop()

    private fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(activityClass, intent).setup().get()
    }

    /** Runs the main looper until [done] holds; the start talks to the backend on other threads. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theLauncherOpensTheMainScreenOnItsFirstTab() {
        backend.start(port)
        val launcher = launch()
        var next: Intent? = null
        idleUntil { next = shadowOf(launcher).nextStartedActivity; next != null }
        assertEquals(BALPlayerActivity::class.java.name, next!!.component!!.className)

        val main = Robolectric.buildActivity(BALPlayerActivity::class.java, next).setup().get()
        idleUntil { main.navController.currentDestination?.id == R.id.homeFragment }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

        val root = main.window.decorView
        texts(root).forEach { println("screen text: $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun aConfigThatAsksForANewerVersionShowsTheForceUpdateDialog() {
        backend.minVersion = "99.0"
        backend.start(port)
        launch()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Update required", dialog.findViewById<TextView>(com.talvafen.commons.R.id.dialogTitle).text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
    }

    @Test
    fun anUnreachableBackendShowsSomethingWentWrongAndItsRetryGoesOn() {
        val launcher = launch()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(com.talvafen.commons.R.string.somethingWentWrong),
            dialog.findViewById<TextView>(com.talvafen.commons.R.id.dialogTitle).text.toString())

        backend.start(port)
        dialog.findViewById<Button>(com.talvafen.commons.R.id.primaryBtn).performClick()
        idleUntil { shadowOf(launcher).nextStartedActivity?.component?.className == BALPlayerActivity::class.java.name }
    }
}
