package com.talvafen.panther.sdk.feature.news

import android.os.Looper
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.news.entities.BoostTokenResponseModel
import com.talvafen.panther.sdk.feature.news.entities.ContestResponseModel
import com.talvafen.panther.sdk.feature.news.entities.NewsDetailResponseModel
import com.talvafen.panther.sdk.feature.news.rest.NewsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import stubs.backend.contests
import java.net.URL

/** The news endpoints as NewsRepository reaches them on the stub backend. */
@RunWith(RobolectricTestRunner::class)
class NewsRepositoryTest {
    private val backend = StubBackend(appId = 1).start()
    private lateinit var repository: NewsRepository

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        BALSharedPreferencesManager.instance.setup(context)
        BALRestErrorManager.instance.init(context)
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.setApiKey("1")
        repository = NewsRepository(context)
    }

    @After
    fun tearDown() = backend.stop()

    /** What a callback got: the model on success, else the error message. */
    private class Answer<T> : BALRestCallback<T> {
        var done = false
        var model: T? = null
        var error: String? = null
        override fun onSuccess(model: T?) { this.model = model; done = true }
        override fun onError(errorMsg: String) { error = errorMsg; done = true }
    }

    private fun <T> await(answer: Answer<T>): Answer<T> {
        val end = System.currentTimeMillis() + 10_000
        while (!answer.done) {
            check(System.currentTimeMillis() < end) { "no answer" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return answer
    }

    @Test
    fun newsPagesFollowTheNextLinkAndTheVideosFilterKeepsTheVideos() {
        val first = repository.getNews("${BALEndPoints.appGroup}/articles/?page=1&page_size=20").execute().body()!!
        assertEquals((1..20).toList(), first.safeNewsList.map { it.id })
        val second = repository.getNews(first.next!!).execute().body()!!
        assertEquals((21..25).toList(), second.safeNewsList.map { it.id })
        assertNull(second.next)

        val videos = repository.getNews("${BALEndPoints.appGroup}/articles/?page=1&page_size=20&type=videos")
            .execute().body()!!.safeNewsList
        assertEquals(listOf(3, 12, 23), videos.map { it.id })
        assertTrue(videos.all { it.contentType == "video" && it.videoDuration != null })
    }

    @Test
    fun anArticleOpensWithItsContentAndAnUnknownOneGivesTheServersError() {
        val detail = await(Answer<NewsDetailResponseModel>().also { repository.getNewsDetail(2, it) }).model!!
        assertEquals("New bike lanes open downtown", detail.title)
        // The page that the article screen loads: the app's content URL, which the detail also names.
        assertEquals(detail.contentHtmlUrl, repository.getNewsContentUrl(2))
        val page = URL(repository.getNewsContentUrl(2)).readText()
        assertTrue(page.contains("The full story of article 2."))

        val unknown = await(Answer<NewsDetailResponseModel>().also { repository.getNewsDetail(999, it) })
        assertNull(unknown.model)
        assertEquals("Article not found.", unknown.error)
    }

    @Test
    fun takingPartIsPostedAndShownAndABoostTokenAddsTheRewardedEntries() {
        assertEquals(false, await(Answer<ContestResponseModel>().also { repository.getContest(7, it) }).model!!.isParticipating)

        assertTrue(await(Answer<Any>().also { repository.participate(7, true, it) }).model != null)
        assertEquals(true, await(Answer<ContestResponseModel>().also { repository.getContest(7, it) }).model!!.isParticipating)
        // A single-entry contest takes no second plain entry.
        assertEquals("Already participating.", await(Answer<Any>().also { repository.participate(7, true, it) }).error)

        val token = await(Answer<BoostTokenResponseModel>().also { repository.generateBoostToken(7, it) }).model!!.boostToken!!
        assertTrue(await(Answer<Any>().also { repository.participateWithBoostToken(7, true, token, it) }).model != null)
        assertEquals(4, backend.contests.entries[7]!!.values.single())
        // The token is spent.
        assertEquals("Invalid boost token.", await(Answer<Any>().also { repository.participateWithBoostToken(7, true, token, it) }).error)
    }
}
