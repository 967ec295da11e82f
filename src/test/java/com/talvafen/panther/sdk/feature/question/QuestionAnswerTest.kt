/*
 * Sends a text answer through QuestionRepository for set 501 whose value is none of the poll's
 * options. It checks that StubBackend refuses it with code 400 and records nothing. setUp gives
 * BALPlayer the backend's URL and key before the request.
 */
package com.talvafen.panther.sdk.feature.question

import android.content.Context
import com.talvafen.commons.api.pojo.response.question.PostAnswer
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.Error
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

/** A poll answer that names no option of the poll, sent through the question repository. */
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
    fun aVoteForNoOptionIsRefusedAndNothingIsCounted() = runBlocking {
        val result = QuestionRepository().postTextAnswer(501, PostAnswer(mapOf("501-1" to "Some other song")))
        // The cast itself fails the test if the repository returns anything but an Error.
        assertEquals(400, (result as Error).code)
        // questionState() is the backend's record of answers; an empty list shows the refused vote
        // was not counted.
        assertTrue(backend.questionState().answers.isEmpty())
    }
}
