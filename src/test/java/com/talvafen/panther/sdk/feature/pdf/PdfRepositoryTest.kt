package com.talvafen.panther.sdk.feature.pdf

import androidx.paging.PagingSource
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.news.entities.NewsItemResponse
import com.talvafen.panther.sdk.feature.pdf.repo.PDFPagingSource
import com.talvafen.panther.sdk.feature.pdf.repo.PdfRepository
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
import java.net.URL

/** The PDF list's pages and a PDF's detail, as the PDF screens load them from the stub backend. */
@RunWith(RobolectricTestRunner::class)
class PdfRepositoryTest {
    private val backend = StubBackend(appId = 1).start()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        BALSharedPreferencesManager.instance.setup(context)
        BALRestErrorManager.instance.init(context)
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.setApiKey("1")
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun thePdfListPagesThroughThePdfs() = runBlocking {
        val source = PDFPagingSource()
        val first = source.load(PagingSource.LoadParams.Refresh(null, 20, false))
            as PagingSource.LoadResult.Page<String, NewsItemResponse>
        assertEquals((101..120).toList(), first.data.map { it.id })
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 20, false))
            as PagingSource.LoadResult.Page<String, NewsItemResponse>
        assertEquals(listOf(121, 122, 123), second.data.map { it.id })
        assertNull(second.nextKey)
    }

    @Test
    fun aPdfOpensWithItsFileAndAnUnknownOneGivesTheError() = runBlocking {
        val repository = PdfRepository()
        val detail = (repository.getPdfDetail(101) as Success).data
        assertEquals("Programme guide 1", detail.title)
        assertTrue(URL(detail.contentHtmlUrl).readText().startsWith("%PDF-1.4"))

        assertEquals(404, (repository.getPdfDetail(999) as Error).code)
    }
}
