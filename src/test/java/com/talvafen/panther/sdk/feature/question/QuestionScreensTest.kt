package com.talvafen.panther.sdk.feature.question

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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.questionState
import java.time.Duration

/** The question sections of the home tab's News screen: poll and text answers, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class QuestionScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = MainScreen.startBackend(app)
    private val state = backend.questionState()

    @Before
    fun setUp() = MainScreen.callbacksOnTheMainThread()

    @After
    fun tearDown() = backend.stop()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun withText(root: View, text: String): View? =
        views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    /** A tap (on the view or the row that holds it) past the guard of the app's safe click listeners. */
    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /** The main screen on the home tab's News screen, which holds the question sections. */
    private fun openNews(): BALPlayerActivity {
        val main = MainScreen.open(app)
        var chip: View? = null
        idleUntil { chip = main.findViewById<View>(R.id.rv_home_filter)?.let { withText(it, "News") }; chip != null }
        tap(chip!!)
        return main
    }

    /** Taps the answer button [label] of the question [title]; gives the answer sheet. */
    private fun answer(main: BALPlayerActivity, title: String, label: Int): View {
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
        val main = openNews()
        val poll = answer(main, "Which song should open the show?", R.string.question_poll_button)
        var option: View? = null
        idleUntil { option = withText(poll, "Night Drive"); option != null }
        tap(option!!)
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
}
