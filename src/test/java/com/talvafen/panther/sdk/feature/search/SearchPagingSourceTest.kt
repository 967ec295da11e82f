package com.talvafen.panther.sdk.feature.search

import android.content.Context
import androidx.paging.PagingSource
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.search.repo.SearchPagingSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.StubBackend

/** The playlist search against the stub backend's choices. */
@RunWith(RobolectricTestRunner::class)
class SearchPagingSourceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = 1).start()

    @Before
    fun setUp() {
        BALSharedPreferencesManager.instance.setup(context)
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.setApiKey("1")
    }

    @After
    fun tearDown() = backend.stop()

    private fun search(query: String) = runBlocking {
        SearchPagingSource(query).load(PagingSource.LoadParams.Refresh(null, 20, false))
            as PagingSource.LoadResult.Page
    }

    @Test
    fun aQueryFindsTheMatchingPlaylistsAndANonsenseQueryNone() {
        assertEquals(listOf("Morning Coffee", "Coffee House Jazz"), search("coffee").data.map { it.name })
        assertEquals(listOf(302), search("Night").data.map { it.id })
        assertTrue(search("xylophone").data.isEmpty())
    }
}
