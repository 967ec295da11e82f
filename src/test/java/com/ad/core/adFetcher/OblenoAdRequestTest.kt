/*
 * Robolectric end-to-end tests of the ad request path against a stub ad server that starts before
 * each test. A request built for a zone goes through AdRequestConnection and yields an AdManager
 * or an error. The manager then drives a test player, and the test checks its events and the
 * tracking calls the server receives. Only zone 12 is filled. The SDK is initialized after the
 * server starts and cleaned up before it stops.
 */
package com.ad.core.adFetcher

import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.ad.core.adBaseManager.AdData
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.adManager.AdManager
import com.ad.core.adManager.AdManagerListener
import com.ad.core.adManager.AdManagerSettings
import com.ad.core.cache.AssetQuality
import com.ad.core.cache.CachePolicy
import com.obleno.common.AdPlayer
import com.obleno.common.SDKError
import com.obleno.common.video.AdVideoState
import com.obleno.core.adFetcher.OblenoAdRequest
import com.obleno.core.adFetcher.OblenoAdZone
import com.obleno.sdk.OblenoSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.adserver.OblenoAdServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OblenoAdRequestTest {
    private val server = OblenoAdServer(filledZones = setOf("12"))

    @Before
    fun setUp() {
        server.start()
        OblenoSDK.initialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        OblenoSDK.cleanup()
        server.stop()
    }

    /** Requests ads for the zones as BALOblenoManager does and waits for the connection's answer. */
    private fun requestAds(vararg zones: String): Pair<AdManager?, Error?> {
        // build() hands the request to a callback; the !! below fails unless that callback ran
        // before build() returned.
        var request: OblenoAdRequest? = null
        OblenoAdRequest.Builder()
            .withHttpProtocol(OblenoAdRequest.HttpProtocol.HTTPS)
            .withServer(server.baseUrl)
            .withZones(zones.map { OblenoAdZone(it) }.toSet())
            .build { request = it }
        var answer: Pair<AdManager?, Error?>? = null
        AdRequestConnection(request!!).requestAds { manager, error -> answer = manager to error }
        // The answer may depend on main-looper tasks, so the loop runs them and sleeps in 10 ms
        // steps, giving up after 10 s; with no answer, the !! on return throws.
        val end = System.currentTimeMillis() + 10_000
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return answer!!
    }

    @Test
    fun anAdPlaysOverTheAppsPlayerAndFiresItsTrackingsAtTheAdServer() {
        val (manager, error) = requestAds("12")
        assertNull(error)
        val events = mutableListOf<AdEvent>()
        val player = TestAdPlayer(durationSeconds = 4.0)
        // The test player is given to the manager, so the ad plays through it; enqueue is off,
        // which matches the player's own hint.
        manager!!.adManagerSettings = AdManagerSettings.Builder()
            .adPlayerInstance(player)
            .addCachePolicy(CachePolicy.ASSETS)
            .assetQuality(AssetQuality.MEDIUM)
            .enqueueEnabled(false)
            .build()
        // Every event is recorded, and play() is called as soon as ReadyForPlay arrives, so the
        // test needs no separate start step.
        manager.listener = object : AdManagerListener {
            override fun onEventReceived(adManager: AdManager, event: AdEvent) {
                events.add(event)
                if (event.type == AdEvent.Type.State.ReadyForPlay) adManager.play()
            }
            override fun onEventErrorReceived(adManager: AdManager, data: AdData?, error: Error) {}
        }
        manager.prepare()
        // Runs the main-looper tasks queued so far, among them the loading callbacks that
        // TestAdPlayer.load posts, before the events are read.
        ShadowLooper.idleMainLooper()

        // the ad data holds the parsed VAST
        val ad = events.first { it.type == AdEvent.Type.State.Initialized }.ad!!
        assertEquals(server.mediaUrl, ad.mediaUrlString)
        assertEquals(4.0, ad.duration!!, 0.0)
        assertEquals(listOf("${server.baseUrl}/track/impression?ad=zone-12"), ad.impressions().map { it.value })
        assertEquals(
            "${server.baseUrl}/track/midpoint?ad=zone-12",
            ad.trackingEvents(Tracking.EventType.MIDPOINT, Tracking.MetricType.LINEAR_AD_METRIC).single().value
        )

        // it plays to its end over the app's player
        assertEquals(server.mediaUrl, player.loaded)
        // Advances the test clock 4.2 s, past the 4 s duration. currentTime is measured on
        // SystemClock.uptimeMillis, which this idle moves forward, so it passes every quartile.
        ShadowLooper.idleMainLooper(4200, TimeUnit.MILLISECONDS)
        // The test player never ends on its own, so the test fires onEnded for every listener.
        player.end()
        ShadowLooper.idleMainLooper()
        val types = events.map { it.type }
        // Only presence is checked, not order or count, so extra or repeated events do not fail
        // the test.
        for (expected in listOf(
            AdEvent.Type.State.ReadyForPlay, AdEvent.Type.State.DidStartPlaying, AdEvent.Type.Position.FirstQuartile,
            AdEvent.Type.Position.Midpoint, AdEvent.Type.Position.ThirdQuartile, AdEvent.Type.Position.Complete,
            AdEvent.Type.State.DidFinishPlaying, AdEvent.Type.State.AllAdsCompleted
        )) assertTrue("$expected in $types", expected in types)

        // and its impression and quartile trackings reach the ad server
        for (event in listOf("impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete")) {
            // On failure the message lists the tracking calls the server has recorded so far.
            assertTrue("$event tracked: ${server.trackingCalls()}", server.awaitTracking(event))
        }
        assertTrue(server.trackingCalls().none { it.event == "error" || it.event == "skip" })
    }

    @Test
    fun aVastWithoutAdGivesNoManagerAndTheNoAdsError() {
        // Zone 99 is not among the filled zones.
        val (manager, error) = requestAds("99")
        assertNull(manager)
        assertEquals(SDKError.SDKErrorCode.NO_ADS, (error as SDKError).sdkErrorCode)
    }

    /** The app's side of the SDK's AdPlayer contract, playing on the test clock. */
    private class TestAdPlayer(private val durationSeconds: Double) : AdPlayer {
        private val listeners = mutableListOf<AdPlayer.Listener>()
        private val main = Handler(Looper.getMainLooper())
        /**
         * -1 means not started: currentTime stays 0 and status stays UNKNOWN until play() sets it.
         */
        private var startedAt = -1L
        var loaded: String? = null

        override val currentTime: Double
            get() = if (startedAt < 0) 0.0 else (android.os.SystemClock.uptimeMillis() - startedAt) / 1000.0
        override val duration: Double? get() = if (loaded != null) durationSeconds else null
        override val volume = 1f
        override val enqueueEnabledHint = false
        override val cacheAssetsHint = true
        override var videoState: AdVideoState? = null
        override fun getName() = "TestAdPlayer"
        override fun getVersion() = "1"
        override fun status() = if (startedAt >= 0) AdPlayer.Status.PLAYING else AdPlayer.Status.UNKNOWN
        override fun load(url: String) {
            loaded = url
            // The callbacks are posted rather than called, so they arrive on a later looper turn
            // after load() returns.
            main.post { listeners.forEach { it.onLoading(0) } }
            main.post { listeners.forEach { it.onLoadingFinished(0) } }
        }
        override fun enqueue(url: String, index: Int) {}
        override fun dequeue(index: Int) {}
        override fun play() {
            startedAt = android.os.SystemClock.uptimeMillis()
            main.post { listeners.forEach { it.onPlay() } }
        }
        /**
         * Iterates a copy, so a listener can remove itself inside onEnded without breaking the
         * loop.
         */
        fun end() = listeners.toList().forEach { it.onEnded() }
        override fun pause() {}
        override fun reset() {}
        override fun release() {}
        override fun seekTo(time: Double) {}
        override fun seekToTrackEnd() = end()
        override fun setEnqueueEnabledHint(enabled: Boolean) {}
        override fun setCacheAssetsHint(enabled: Boolean) {}
        override fun addListener(listener: AdPlayer.Listener) { listeners.add(listener) }
        override fun removeListener(listener: AdPlayer.Listener) { listeners.remove(listener) }
    }
}
