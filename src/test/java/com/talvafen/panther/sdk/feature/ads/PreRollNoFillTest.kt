/*
 * Drives the pre-roll path against a local HTTP server whose revive route always answers with an
 * empty JSON array. The ads setup and the global switch are saved in AdsConfigRepository, and the
 * repository's revive URL is pointed at that server. AdsManager.showPreRollAdAsync is then given a
 * controller that records its pause and resume calls. Last, the switch is turned off and
 * shouldShowPreRollAd must follow it.
 */
package com.talvafen.panther.sdk.feature.ads

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.talvafen.commons.api.pojo.response.ads.OwnAdsResponse
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import java.util.concurrent.CopyOnWriteArrayList

/** The pre-roll that the player asks for before a track: skipped when the network has no fill or ads are off. */
@RunWith(RobolectricTestRunner::class)
class PreRollNoFillTest {

    @Test
    fun aPreRollWithoutFillResumesPlaybackAndAdsOffShowNone() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BALSharedPreferencesManager.instance.setup(activity)
        val setup = StubBackend.load("ads_setup_no_fill.json").toString()
        AdsConfigRepository.saveOwnAdsResponse(Gson().fromJson(setup, OwnAdsResponse::class.java))
        AdsConfigRepository.saveGlobalAdsEnabled(true)
        // The Revive server, on a free port, without fill: it notes the zones asked.
        val zonesAsked = CopyOnWriteArrayList<String?>()
        // Each request's zones query value is recorded, or null if there is none, and the reply is
        // an empty array, which is the no-fill answer. The list is copy-on-write because the
        // handler adds to it while the test thread reads it.
        val revive = StubBackend().apply { route("GET", "revive") { zonesAsked += it.query["zones"]; json(JsonArray()) } }.start()
        AdsConfigRepository.reviveUrl = revive.baseUrl + "revive"

        assertTrue(AdsManager.shouldShowPreRollAd(activity))
        val calls = mutableListOf<String>()
        AdsManager.showPreRollAdAsync(activity, object : AdsManager.PreRollPlayerController {
            override fun pauseForAd() { calls += "pause" }
            override fun resumeAfterAd() { calls += "resume" }
        })
        // Polls for up to 5 s. Each round idles the main looper so posted callbacks run, and the
        // short sleep lets work on other threads go on. If resume never comes, the loop ends at
        // the deadline and the asserts below fail.
        val deadline = System.currentTimeMillis() + 5000
        while ("resume" !in calls && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        revive.stop()
        // The InMobi stand-in has no fill, then the setup's next provider, Revive (zone 2), has none: no dialog, and the track plays on.
        assertEquals(listOf("2"), zonesAsked)
        // Pause must come before resume, and each exactly once. An empty fragment list shows that
        // no ad dialog was added.
        assertEquals(listOf("pause", "resume"), calls)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())

        // The config's ads_enabled = false (saved so by ConfigRepository) turns the pre-roll off.
        AdsConfigRepository.saveGlobalAdsEnabled(false)
        // Checked after the async flow, so the same repository state decides both answers.
        assertFalse(AdsManager.shouldShowPreRollAd(activity))
    }
}
