package com.talvafen.panther.sdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubBackend

/**
 * The app's start from the manifest's launcher, with its own Application, against the stub backend
 * on the port that bal_api_url names.
 */
@RunWith(RobolectricTestRunner::class)
// The unreachable backend comes first: a config that a later start saves is what the app falls back on.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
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


    @Test
    fun theLauncherStartsTheMainScreenOnAGoodConfig() {
        backend.start(port)
        val launcher = launch()
        idleUntil { shadowOf(launcher).nextStartedActivity?.component?.className == BALPlayerActivity::class.java.name }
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
    fun aBackendThatCannotBeReachedShowsSomethingWentWrongAndItsRetryGoesOn() {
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
