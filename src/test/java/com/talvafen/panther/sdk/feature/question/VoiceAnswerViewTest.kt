package com.talvafen.panther.sdk.feature.question

import android.Manifest
import android.app.Application
import android.graphics.Color
import androidx.appcompat.view.ContextThemeWrapper
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.question.answer.callback.AnswerViewInterface
import com.talvafen.panther.sdk.feature.question.answer.voiceanswer.VoiceAnswerInterface
import com.talvafen.panther.sdk.feature.question.answer.voiceanswer.VoiceAnswerState
import com.talvafen.panther.sdk.feature.question.answer.voiceanswer.VoiceAnswerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.io.File

/** The voice answer view: no recording without the microphone permission, then a recorded MP3 handed on. */
@RunWith(RobolectricTestRunner::class)
class VoiceAnswerViewTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun clearMicrophone() = ShadowAudioRecord.clearSource()

    @Test
    fun withoutThePermissionTheHostIsAskedAndWithItTheAnswerIsRecorded() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                for (i in 0 until size) data[offset + i] = ((i % 100) * 100).toShort()
                Thread.sleep(size * 1000L / 44100)
                return size
            }
        })
        var permissionRequests = 0
        var answer: String? = null
        val view = VoiceAnswerView(
            context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light),
            color = Color.RED,
            voiceAnswerInterface = object : VoiceAnswerInterface {
                override fun onRequestMicrophonePermission() { permissionRequests++ }
            },
            answerViewInterface = AnswerViewInterface { answer = it }
        )
        val record = view.findViewById<android.view.View>(R.id.btnRecordPlayBack)
        // Past the guard of the safe click listeners.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))

        record.performClick()
        assertEquals(1, permissionRequests)
        assertEquals(VoiceAnswerState.IDLE, view.state)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        record.performClick()
        assertEquals(VoiceAnswerState.RECORDING, view.state)
        Thread.sleep(600)
        record.performClick()
        assertEquals(VoiceAnswerState.RECORD_PREVIEW, view.state)
        view.findViewById<android.view.View>(R.id.btnSendVoiceAnswer).performClick()

        val mp3 = File(answer!!).readBytes()
        assertTrue("${mp3.size} bytes", mp3.size > 400)
        assertEquals(0xFF, mp3[0].toInt() and 0xFF)
        assertEquals(1, permissionRequests)
    }
}
