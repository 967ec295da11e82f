/*
 * Loads live-stream history pages straight from LivestreamHistoryPagingSource against a stub
 * backend. The backend serves stream 501 with 25 entries, newest first. setUp points the shared
 * preferences and the player's API settings at the backend before any load, and tearDown stops it.
 * The second page is requested with the first page's nextKey, so the loads must run in that order.
 */
package com.talvafen.panther.sdk.feature.livestream.repo

import androidx.paging.PagingSource
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.BALPlayer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StubBackend

/** The live-stream history comes from the stub backend page by page, newest first. */
@RunWith(RobolectricTestRunner::class)
class LivestreamHistoryPagingTest {
    /**
     * App id 1 matches the API key set in setUp. start() without a port lets the backend choose
     * its own, which baseUrl then reports.
     */
    private val backend = StubBackend(appId = 1).start()

    @Before
    fun setUp() {
        // Preferences are set up before the API settings, which the player stores next.
        BALSharedPreferencesManager.instance.setup(RuntimeEnvironment.getApplication())
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.setApiKey("1")
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun historyLoadsInPagesUntilTheLastOne() = runBlocking {
        val source = LivestreamHistoryPagingSource(501)
        // A refresh with no key, a load size of 20 and no placeholders. The cast throws if the
        // source returned an error instead of a page.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(20, first.data.size)
        assertEquals("Northern Lights", first.data.first().currentTitle)
        assertEquals("The Harbour Lanes", first.data.first().currentArtistName)
        // The newest entry comes first, so the first page has no earlier key.
        assertNull(first.prevKey)

        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 20, false)) as PagingSource.LoadResult.Page
        // 25 entries at 20 per page leave 5 for the second page, and its null nextKey marks the
        // end.
        assertEquals(5, second.data.size)
        assertEquals("Morning Tide", second.data.last().currentTitle)
        assertNull(second.nextKey)
    }

    @Test
    fun unknownLivestreamIsAnError() = runBlocking {
        // 999 is not a stream the stub knows, so the load must end in an Error result rather than
        // an empty page.
        val result = LivestreamHistoryPagingSource(999).load(PagingSource.LoadParams.Refresh(null, 20, false))
        assertTrue(result is PagingSource.LoadResult.Error)
    }
}
