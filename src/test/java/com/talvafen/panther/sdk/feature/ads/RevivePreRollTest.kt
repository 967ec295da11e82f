/*
 * Starts a playlist with the Revive ads setup and moves the main looper's clock on by hand, so the
 * dialog's own timer runs out without real waiting. The test waits for the dialog fragment to
 * resume and reads the web view it put first in its content container. It checks that the track
 * has not begun and that the event was sent. Then it advances the clock in whole seconds until the
 * track plays.
 */
package com.talvafen.panther.sdk.feature.ads

import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import com.rudderstack.android.sdk.core.RudderClient
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.ads.preroll.RevivePreRollDialog
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.adsSetupFile
import stubs.backend.configureAds
import java.time.Duration

/**
 * A track started from a playlist waits for the Revive pre-roll, which sends its event; the track plays once the
 * ad's timer closes it. (A network without fill takes the same path: the provider returns at once and the track
 * plays; PreRollNoFillTest holds that branch.)
 */
@RunWith(RobolectricTestRunner::class)
class RevivePreRollTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = MainScreen.startBackend(app).apply {
        adsSetupFile = "ads_setup_revive_in_app.json"
        configureAds(enabled = true)
    }

    @After
    fun tearDown() = backend.stop()

    /** Runs the main looper, its clock going on in steps of [step] ms, until [done] holds. */
    private fun idleUntil(step: Long = 100, done: () -> Boolean) = MainScreen.idleUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
        done()
    }

    @Test
    fun aRevivePreRollShowsBeforeTheTrackThatPlaysWhenTheAdTimesOut() {
        val (main, playlist) = MainScreen.startPlaylist(app)

        var ad: RevivePreRollDialog? = null
        // 10 ms steps keep the clock from running far past the dialog's appearance, so the 10 s ad
        // timer is not used up before the checks below.
        idleUntil(step = 10) {
            ad = main.supportFragmentManager.findFragmentByTag("RevivePreRollDialog") as? RevivePreRollDialog
            ad?.isResumed == true
        }
        // The ad's web view is expected as the first child of adContentContainer; any other view
        // there fails the cast.
        val web = ad!!.requireView().findViewById<ViewGroup>(R.id.adContentContainer).getChildAt(0) as WebView
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Panther Radio: listen live"))
        val mini = playlist.miniPlayerManager()
        // Passes if nothing plays or another item is current. Item 1001 must not have started
        // while the dialog is open.
        assertFalse(mini.isPlaying() && mini.currentSongItemId() == 1001) // the track waits
        MainScreen.idleUntil { RudderClient.getInstance()!!.messages.any { it.name == "ad_displayed" && "pre_roll" in it.values.values } }

        // The ad's own timer (10 s) closes it, and the track starts.
        idleUntil(step = 1000) { mini.isPlaying() && mini.currentSongItemId() == 1001 }
        // isAdded being false shows that the dialog was removed, not merely hidden.
        assertFalse(ad!!.isAdded)
    }
}
