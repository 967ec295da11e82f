package com.talvafen.panther.sdk.feature.question

import android.content.Context
import com.talvafen.commons.api.pojo.response.question.PostAnswer
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.question.api.QuestionRepository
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
import stubs.backend.questionState

/** Poll and text answers sent through the question repository to the stub backend. */
@RunWith(RobolectricTestRunner::class)
class QuestionAnswerTest {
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

    @Test
    fun aPollVoteAndTextAnswersAreRecorded() = runBlocking {
        val repository = QuestionRepository()
        val poll = (repository.getQuestionById(501) as Success).data
        val question = poll.questions.single()
        assertEquals(listOf("Blue Skies", "Night Drive", "Summer Rain"), question.options)

        assertTrue(repository.postTextAnswer(501, PostAnswer(mapOf(question.questionId to "Night Drive"))) is Success)
        val counted = (repository.getQuestionById(501) as Success).data.questions.single()
        assertEquals(1, counted.votes!!["Night Drive"])
        assertEquals(0, counted.votes!!["Blue Skies"])
        assertEquals("Night Drive", counted.userAnswer)

        // Both questions of the text set go in one post.
        val answers = mapOf("502-1" to "The morning show", "502-2" to "Hello Anna!")
        assertTrue(repository.postTextAnswer(502, PostAnswer(answers)) is Success)
        assertEquals(answers, backend.questionState().answers.filter { it.setId == 502 }.associate { it.questionId to it.value })
    }

    @Test
    fun aVoteForNoOptionIsRefusedAndNothingIsCounted() = runBlocking {
        val result = QuestionRepository().postTextAnswer(501, PostAnswer(mapOf("501-1" to "Some other song")))
        assertEquals(400, (result as Error).code)
        assertTrue(backend.questionState().answers.isEmpty())
    }
}
