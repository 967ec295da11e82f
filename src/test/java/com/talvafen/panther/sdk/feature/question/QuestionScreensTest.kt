package com.talvafen.panther.sdk.feature.question

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.questionState
import java.time.Duration
import kotlin.math.PI
import kotlin.math.sin

/** The question sections of the home tab's News screen: poll, text and voice answers, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class QuestionScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = MainScreen.startBackend(app)
    private val state = backend.questionState()

    @Before
    fun setUp() {
        MainScreen.callbacksOnTheMainThread()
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

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun withText(root: View, text: String): View? =
        views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    /** A tap past the guard of the app's safe click listeners. */
    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
    }

    /** The News screen of the home tab; taps the answer button [label] of the question set titled [title]. */
    private fun answer(main: BALPlayerActivity, title: String, label: Int): View {
        var chip: View? = null
        idleUntil { chip = main.findViewById<View>(R.id.rvHomeFilter)?.let { withText(it, "News") }; chip != null }
        tap(chip!!)
        val sections = main.findViewById<RecyclerView>(R.id.sectionsRecyclerView)
        var button: View? = null
        idleUntil {
            sections.scrollBy(0, 300)
            button = views(sections).firstOrNull { section ->
                withText(section, title) != null && withText(section, app.getString(label)) != null
            }?.let { withText(it, app.getString(label)) }
            button != null
        }
        tap(button!!)
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    @Test
    fun aPollVoteAndTheTextAnswersAreRecorded() {
        val main = MainScreen.open(app)
        val poll = answer(main, "Which song should open the show?", R.string.question_poll_button)
        var option: View? = null
        idleUntil { option = withText(poll, "Night Drive"); option != null }
        tap(option!!.parent as View)
        idleUntil { synchronized(state) { state.votes[501]?.get("501-1")?.get("Night Drive") == 1 } }

        val text = answer(main, "What are you listening to right now?", R.string.question_text_answer_button)
        for (reply in listOf("The morning show", "Hello Anna!")) {
            idleUntil { text.findViewById<EditText>(R.id.inputTextAnswer)?.isShown == true }
            text.findViewById<EditText>(R.id.inputTextAnswer).setText(reply)
            tap(text.findViewById(R.id.btnSendMessage))
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        }
        idleUntil { synchronized(state) { state.answers.count { it.setId == 502 } == 2 } }
        assertEquals(mapOf("502-1" to "The morning show", "502-2" to "Hello Anna!"),
            synchronized(state) { state.answers.filter { it.setId == 502 }.associate { it.questionId to it.value } })
    }

    @Test
    fun aVoiceAnswerIsRecordedAndUploaded() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val main = MainScreen.open(app)
        val sheet = answer(main, "What are you listening to right now?", R.string.question_voice_answer_button)
        repeat(2) {
            idleUntil { sheet.findViewById<View>(R.id.btnRecordPlayBack)?.isShown == true }
            tap(sheet.findViewById(R.id.btnRecordPlayBack))
            Thread.sleep(600)
            tap(sheet.findViewById(R.id.btnRecordPlayBack))
            idleUntil { sheet.findViewById<View>(R.id.btnSendVoiceAnswer)?.isShown == true }
            tap(sheet.findViewById(R.id.btnSendVoiceAnswer))
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        }
        idleUntil { synchronized(state) { state.answers.count { it.voice } == 2 } }
        val answers = synchronized(state) { state.answers.toList() }
        assertEquals(listOf("502-1", "502-2"), answers.map { it.questionId })
        answers.forEach { assertTrue(synchronized(state) { state.uploads[it.value]!!.size } > 400) }
    }

    @Test
    fun aVoiceAnswerWithoutTheMicrophonePermissionAsksForIt() {
        val main = MainScreen.open(app)
        val sheet = answer(main, "What are you listening to right now?", R.string.question_voice_answer_button)
        idleUntil { sheet.findViewById<View>(R.id.btnRecordPlayBack)?.isShown == true }
        tap(sheet.findViewById(R.id.btnRecordPlayBack))
        idleUntil { shadowOf(main).lastRequestedPermission != null }
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        assertTrue(synchronized(state) { state.answers.isEmpty() })
    }
}
