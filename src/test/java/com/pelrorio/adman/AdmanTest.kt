/*
 * Robolectric test of a voice ad played through Adman against a stub ad server in which only site
 * 5 is filled. The test preloads until READY and plays the ad on a shadow MediaPlayer, then checks
 * the event sequence and the tracking calls. During the test, the global region's server points at
 * the stub; it is reset afterwards.
 */
package com.pelrorio.adman

import org.robolectric.RuntimeEnvironment
import com.pelrorio.adman.event.AdmanEvent
import com.pelrorio.adman.voice.AdmanVoice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.adserver.PelrorioAdServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdmanTest {
    private val server = PelrorioAdServer(filledSites = setOf(5)).start()

    @After
    fun tearDown() {
        server.stop()
        Region.GLOBAL.server = null
    }

    @Test
    fun aVoiceAdIsLoadedPlayedAndTrackedAtTheAdServer() {
        Region.GLOBAL.server = server.baseUrl
        // Registers the media URL with ShadowMediaPlayer as 4000 ms long with no preparation
        // delay, so the shadow player can prepare it and play it through.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.mediaUrl), ShadowMediaPlayer.MediaInfo(4000, 0))
        val context = RuntimeEnvironment.getApplication()
        val request = AdmanRequest.Builder().setSiteId(5).setPlayerId(7).setRegion(Region.GLOBAL).setType(Type.VOICE).build()
        val events = mutableListOf<AdmanEvent.Type>()
        val adman = Adman(context, request).apply { bindModule(AdmanVoice(context)) }
        adman.addListener { events.add(it.type) }

        adman.preload()
        val end = System.currentTimeMillis() + 10_000
        // Runs main-looper tasks in 10 ms steps, for up to 10 s, until READY has been recorded.
        while (AdmanEvent.Type.READY !in events && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals("site-5-player-7", adman.metadata!![android.media.MediaMetadata.METADATA_KEY_TITLE])
        adman.sendCanShow()
        adman.play()
        // Advancing the clock 1.1 s moves playback past one second; integer division turns a
        // position of 1100 ms into 1.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
        assertEquals(1, adman.player.position / 1000)
        // Another 4 s takes playback past the end of the 4000 ms media.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)

        // Comparing the exact list also shows that no event came twice or out of order.
        assertEquals(
            listOf(AdmanEvent.Type.PRELOADING, AdmanEvent.Type.READY, AdmanEvent.Type.STARTED,
                AdmanEvent.Type.ALMOST_COMPLETE, AdmanEvent.Type.COMPLETED),
            events
        )
        for (event in listOf("impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete")) {
            assertTrue("$event tracked: ${server.trackingCalls()}", server.awaitTracking(event))
        }
    }
}
