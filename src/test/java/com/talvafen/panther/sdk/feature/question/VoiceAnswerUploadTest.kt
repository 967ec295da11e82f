package com.talvafen.panther.sdk.feature.question

import android.content.Context
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.question.answer.voiceanswer.LameMP3Recorder
import com.talvafen.panther.sdk.feature.question.api.QuestionRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAudioRecord
import stubs.backend.StubBackend
import stubs.backend.questionState
import java.io.File
import kotlin.math.PI
import kotlin.math.sin

/** A voice answer: recorded from the microphone to MP3, uploaded to the pre-signed target, then posted. */
@RunWith(RobolectricTestRunner::class)
class VoiceAnswerUploadTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = 1).start()

    @Before
    fun setUp() {
        BALSharedPreferencesManager.instance.setup(context)
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.setApiKey("1")
        var sample = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                for (i in 0 until size) data[offset + i] = (6000 * sin(2 * PI * 330 * sample++ / 44100)).toInt().toShort()
                Thread.sleep(size * 1000L / 44100)
                return size
            }
        })
    }

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        backend.stop()
    }

    @Test
    fun aRecordedAnswerIsUploadedAsMp3AndPosted() = runBlocking {
        val file = File(context.cacheDir, "audio_record_1.mp3")
        val recorder = LameMP3Recorder(file)
        recorder.start()
        Thread.sleep(600)
        recorder.stop()
        val mp3 = file.readBytes()
        assertTrue("${mp3.size} bytes", mp3.size > 400)
        assertEquals(0xFF, mp3[0].toInt() and 0xFF)
        assertEquals(0xFB, mp3[1].toInt() and 0xFF)

        val result = QuestionRepository().postUploadVoiceAnswer(502, mapOf("502-1" to file.absolutePath))
        assertTrue(result.toString(), result is Success)

        val state = backend.questionState()
        val key = state.uploads.keys.single()
        assertTrue(key, key.startsWith("audio_answer/") && key.endsWith(".mp3"))
        assertArrayEquals(mp3, state.uploads[key])
        val answer = state.answers.single()
        assertEquals("502-1", answer.questionId)
        assertEquals(key, answer.value)
        assertTrue(answer.voice)
    }
}
