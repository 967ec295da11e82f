/*
 * Answers the question sections of the home tab's News screen as a user does, against a stub
 * backend. The base class feeds the microphone a synthetic tone before each test and stops the
 * backend after. Its helpers find shown views by text, tap past a click guard by moving the clock
 * forward, poll the main looper in 100 ms steps, and find the answer sheet (a dialog) that shows a
 * given text. Each test opens the News screen, taps a section's button, works the sheet or dialog
 * it opens, and then checks either the started activity's link or the answers and uploads recorded
 * in the backend's question state.
 */
package com.talvafen.panther.sdk.feature.question

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.MainScreen.texts
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.question.dialog.QuestionSheetDialogFragment
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.questionState
import java.time.Duration
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlin.math.PI
import kotlin.math.sin
import com.talvafen.commons.R as CommonsR

/** The question sections of a screen (a poll, a set for text and voice answers) answered as a user does. */
@Config(qualifiers = "h3000dp")
abstract class QuestionSectionsScreen {
    /**
     * JUnit makes a new instance per test, so each test has its own started backend.
     */
    protected val app = RuntimeEnvironment.getApplication()
    protected val backend = MainScreen.startBackend(app)

    @Before
    fun setUp() {
        MainScreen.callbacksOnTheMainThread()
        // The sample counter lives outside the source object, so the tone continues across buffers
        // instead of restarting on every read.
        var sample = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(data: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                // Sample n is 6000·sin(2π·330·n/44100): a 330 Hz tone at 44100 samples per second,
                // well inside the 16-bit range. Sample 0 gives 0.
                for (i in 0 until size) data[offset + i] = (6000 * sin(2 * PI * 330 * sample++ / 44100)).toInt().toShort()
                // Sleeps for the buffer's playing time: for example, 4410 samples take 100 ms.
                // Reads therefore keep pace with real time, and a recording's length follows how
                // long the test waits.
                Thread.sleep(size * 1000L / 44100)
                // Every read fills the whole request, never a short count.
                return size
            }
        })
    }

    @After
    fun tearDown() {
        // The source is cleared so the tone does not feed later tests.
        ShadowAudioRecord.clearSource()
        backend.stop()
    }

    /**
     * A depth-first search that skips subtrees not shown and returns the first TextView whose text
     * matches exactly.
     */
    protected fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the view that shows [text], past the guard of the app's safe click listeners. */
    protected fun tap(root: View, text: String) {
        // On a miss, the error lists the texts the screen does show.
        var view: View = find(root, text) ?: error("\"$text\" is not in ${texts(root)}")
        // Climbs from the matched text to the nearest ancestor that has a click listener, since
        // the label itself may not be clickable.
        while (!view.hasOnClickListeners()) view = view.parent as View
        tap(view)
    }

    protected fun tap(view: View) {
        // Moving the clock forward two seconds before each tap keeps back-to-back taps, such as
        // the voice test's record, stop and send, from counting as one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
    }

    /** Idles, letting the screens' short delays pass, until [done] holds. */
    protected fun waitFor(done: () -> Boolean) = idleUntil { ShadowLooper.idleMainLooper(100, MILLISECONDS); done() }

    /**
     * The view of the nav host's top destination. The `!!` throws if no destination fragment is
     * set yet.
     */
    protected fun BALPlayerActivity.screen(): View =
        (supportFragmentManager.findFragmentById(R.id.balMainContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()

    /** The home tab's News screen, with its question sections. */
    protected fun openQuestions(): BALPlayerActivity {
        val main = MainScreen.open(app)
        // The first screen's sections, its last one included, then its chips.
        waitFor { texts(main.screen()).contains("Weather") && find(main.screen(), "News") != null }
        // Taps the News chip only once the first screen's last section and its chips are shown.
        tap(main.screen(), "News")
        // The News screen counts as open when its poll question and the first text question are
        // shown.
        waitFor { texts(main.screen()).containsAll(listOf("Which song should open the show?", FIRST)) }
        return main
    }

    /** The answer sheet that shows [text]. */
    protected fun sheet(text: String): View {
        var root: View? = null
        waitFor {
            // Searches the decor views of every shown dialog and returns the first one holding the
            // text, so a sheet is found whichever dialog it is.
            root = ShadowDialog.getShownDialogs().filter(Dialog::isShowing).mapNotNull { it.window?.decorView }
                .firstOrNull { find(it, text) != null }
            root != null
        }
        return root!!
    }

    /**
     * These are the two questions of set 502; the backend records their answers as 502-1 and
     * 502-2.
     */
    protected companion object {
        const val FIRST = "What are you listening to right now?"
        const val SECOND = "Send a greeting to a friend."
    }
}

@RunWith(RobolectricTestRunner::class)
class QuestionSectionsTest : QuestionSectionsScreen() {
    @Test
    fun aPollVoteAndTwoTextAnswersAreRecorded() {
        val main = openQuestions()
        tap(main.screen(), app.getString(CommonsR.string.question_poll_button))
        tap(sheet("Night Drive"), "Night Drive")
        val state = backend.questionState()
        // Every read of the backend's state here holds the state's own lock.
        waitFor { synchronized(state) { state.answers.any { it.setId == 501 } } }
        // `single` also checks that the vote is the only answer so far.
        assertEquals("501-1" to "Night Drive", state.answers.single().let { it.questionId to it.value })
        // The section loads again and offers the results.
        waitFor { texts(main.screen()).contains(app.getString(CommonsR.string.question_poll_see_result_button)) }

        tap(main.screen(), app.getString(CommonsR.string.question_text_answer_button))
        // Each pass waits for the sheet showing its question. The second question's sheet is only
        // found after the first answer is sent.
        for ((question, text) in listOf(FIRST to "The morning show", SECOND to "Hello Anna!")) {
            val sheet = sheet(question)
            sheet.findViewById<EditText>(R.id.inputTextAnswer).setText(text)
            tap(sheet.findViewById(R.id.btnSendMessage))
        }
        waitFor { synchronized(state) { state.answers.count { it.setId == 502 } == 2 } }
        assertEquals(mapOf("502-1" to "The morning show", "502-2" to "Hello Anna!"),
            state.answers.filter { it.setId == 502 }.associate { it.questionId to it.value })
    }

    @Test
    fun anAnswerSheetThatARotationRecreatedCloses() {
        val main = openQuestions()
        tap(main.screen(), app.getString(CommonsR.string.question_poll_button))
        sheet("Night Drive")
        // Recreating the activity gives a new fragment manager; the test waits until it holds no
        // answer sheet.
        MainScreen.mainController.recreate()
        waitFor { MainScreen.mainController.get().supportFragmentManager.fragments.none { it is QuestionSheetDialogFragment } }
    }

    /** The set with messaging channels: a channel's button opens its link, the others are in the "more" list. */
    @Test
    fun aChannelButtonAndAChannelOfTheMoreListOpenTheirLinks() {
        val main = openQuestions()
        waitFor { texts(main.screen()).contains("Tell us your story.") }
        var section: View = find(main.screen(), "Tell us your story.")!!
        // Climbs from the section's text to the ancestor that holds the channel buttons.
        while (section.findViewById<View>(R.id.answerButtonContainer) == null) section = section.parent as View
        val buttons = section.findViewById<android.view.ViewGroup>(R.id.answerButtonContainer)
        // Picks the button whose icon was made from the given drawable resource; `single` throws
        // if none or several match.
        fun button(icon: Int) = (0 until buttons.childCount).map { buttons.getChildAt(it).findViewById<android.widget.ImageView>(R.id.btnIconButton) }
            .single { shadowOf(it.drawable).createdFromResId == icon }
        // Of four channels, the first two show and "more" lists all.
        assertEquals(3, buttons.childCount)

        tap(button(CommonsR.drawable.ic_whatsapp_channel))
        assertEquals("https://wa.me/10000000000", shadowOf(main).nextStartedActivity.dataString)

        tap(button(CommonsR.drawable.ic_more_channel))
        var more: androidx.appcompat.app.AlertDialog? = null
        // Takes the most recent AlertDialog that is showing, which is the "more" list.
        waitFor { more = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().lastOrNull { it.isShowing }; more != null }
        val list = more!!.listView
        assertEquals(listOf("WhatsApp", "Telegram", "Signal", "E-mail"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        // Position 3 is E-mail, which starts a mailto link.
        list.performItemClick(null, 3, 3)
        assertEquals("mailto:studio@example.com", shadowOf(main).nextStartedActivity.dataString)
    }
}

/** In a JVM of its own, as each app-start test class. */
@RunWith(RobolectricTestRunner::class)
class VoiceAnswerTest : QuestionSectionsScreen() {
    @Test
    fun aVoiceAnswerAsksForTheMicrophoneThenIsRecordedAndUploaded() {
        val main = openQuestions()
        tap(main.screen(), app.getString(CommonsR.string.question_voice_answer_button))
        // The first record tap, with the permission not yet granted, makes the app ask for it.
        tap(sheet(FIRST).findViewById<View>(R.id.btnRecordPlayBack))
        // Without the permission the app asks for it.
        val asked = shadowOf(main).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The grant is given to the shadow app and then delivered with the request's own code. The
        // first recording starts from this result.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        for (question in listOf(FIRST, SECOND)) {
            val sheet = sheet(question)
            // The first recording starts once the permission is granted; the next with a tap.
            if (question == SECOND) tap(sheet.findViewById<View>(R.id.btnRecordPlayBack))
            // Records about 600 ms of tone; at 44100 samples per second that is about 26460
            // samples, given the paced reads.
            Thread.sleep(600)
            tap(sheet.findViewById<View>(R.id.btnRecordPlayBack))
            tap(sheet.findViewById<View>(R.id.btnSendVoiceAnswer))
        }
        val state = backend.questionState()
        // Both voice answers, like the text ones, land in set 502.
        waitFor { synchronized(state) { state.answers.count { it.setId == 502 } == 2 } }
        val answers = state.answers.filter { it.setId == 502 }
        assertTrue(answers.all { it.voice })
        assertEquals(listOf("502-1", "502-2"), answers.map { it.questionId })
        // Each upload is the MP3 that was recorded: frames from the first byte on.
        answers.forEach { answer ->
            val mp3 = state.uploads[answer.value]!!
            // The answer's value names its upload; the value doubles as the failure message.
            assertTrue(answer.value, answer.value.endsWith(".mp3") && mp3.size > 400)
            // Combines the first two bytes big-endian. Masking each with 0xFF keeps Kotlin's
            // signed bytes from sign-extending.
            assertEquals(0xFFFB, (mp3[0].toInt() and 0xFF shl 8) or (mp3[1].toInt() and 0xFF))
        }
    }
}
