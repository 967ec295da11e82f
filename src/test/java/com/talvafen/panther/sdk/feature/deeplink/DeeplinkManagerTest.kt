/*
 * Runs DeeplinkManager against a backend started on a free port. The deep link domain is set to
 * the backend's base URL without the API prefix, followed by /deeplink. The manager's
 * callback-based calls are made blocking by await, which waits up to 10 s on a latch for the first
 * result.
 */
package com.talvafen.panther.sdk.feature.deeplink

import com.talvafen.panther.sdk.BALPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Sharing: a share link made for a track resolves back to that track and its playlist. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkManagerTest {
    private val backend = StubBackend(appId = 1).start()

    @Before
    fun setUp() {
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.deeplinkDomain = backend.baseUrl.removeSuffix(StubBackend.API_PREFIX) + "/deeplink"
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Fails the test if no callback comes within 10 s. A null result is returned as it is, so
     * callers use a nullable T and !! where a value must exist.
     */
    private fun <T> await(block: (done: (T) -> Unit) -> Unit): T {
        val latch = CountDownLatch(1)
        var result: T? = null
        block { result = it; latch.countDown() }
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun aShareLinkResolvesToWhatItWasMadeFor() {
        val link = await<String?> { done ->
            DeeplinkManager.generateShareLink(DeeplinkData(trackId = 7, playlistId = 3), onResult = { done(it) }, onError = { done(null) })
        }!!
        // Made links have the form domain/s/..., the same shape that the unknown-link lookup below
        // uses.
        assertTrue(link.startsWith(BALPlayer.deeplinkDomain + "/s/"))

        val data = await<DeeplinkData?> { done -> DeeplinkManager.getDeeplinkData(link) { done(it) } }!!
        assertEquals(7, data.trackId)
        assertEquals(3, data.playlistId)
    }

    @Test
    fun anUnknownLinkOrAnUnreachableServiceGivesNoData() {
        assertNull(await<DeeplinkData?> { done -> DeeplinkManager.getDeeplinkData(BALPlayer.deeplinkDomain + "/s/none") { done(it) } })
        // With the backend stopped, generating a link must end through onError, which passes null.
        backend.stop()
        assertNull(await<String?> { done ->
            DeeplinkManager.generateShareLink(DeeplinkData(articleId = 1), onResult = { done(it) }, onError = { done(null) })
        })
    }
}
