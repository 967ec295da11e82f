/*
 * Base for Robolectric tests that drive the app's account screens. Each test instance starts the
 * stub backend on the port that bal_api_url names, and a subclass sets main to the started player
 * activity. The helpers then find views, type and tap on that activity, waiting on its navigation
 * controller between steps. tearDown stops the backend after every test.
 */
package com.talvafen.panther.sdk

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.talvafen.commons.ui.widget.BALEditTextView
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import java.time.Duration

/**
 * The user's own screens from the app's start, against the stub backend at the app's own address, with
 * the helpers of their forms: views by id, taps a second apart, typed fields and codes.
 */
abstract class AccountScreens {
    protected val app: Application = RuntimeEnvironment.getApplication()
    protected val backend = StubBackend(appId = app.getString(R.string.bal_api_key).toInt())
        .start(Uri.parse(app.getString(R.string.bal_api_url)).port)
    protected lateinit var main: BALPlayerActivity

    @After
    fun tearDown() = backend.stop()

    /**
     * main is lateinit, so subclasses check this before touching it.
     */
    protected fun started() = ::main.isInitialized

    protected fun view(id: Int): View? = main.window.decorView.findViewById(id)

    protected fun text(id: Int) = (view(id) as TextView?)?.text?.toString()

    protected fun waitFor(destination: Int) = idleUntil { main.navController.currentDestination?.id == destination }

    /** Taps a second apart: the app's buttons drop taps that follow each other closer. */
    private fun tapAfterAPause(target: () -> View) {
        // 1100 ms moves the looper clock just past one second, so the click lands after the pause
        // that the buttons require.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        target().performClick()
    }

    protected fun tap(id: Int) = tapAfterAPause { view(id)!! }

    protected fun tap(view: View) = tapAfterAPause { view }

    protected fun type(id: Int, text: String) = (view(id) as BALEditTextView).editTextView.setText(text)

    /**
     * Fills the six digit fields with one character each; a code shorter than six characters
     * throws, and characters past the sixth are ignored.
     */
    protected fun typeCode(code: String) = listOf(R.id.verifyDigitPin1, R.id.verifyDigitPin2, R.id.verifyDigitPin3,
        R.id.verifyDigitPin4, R.id.verifyDigitPin5, R.id.verifyDigitPin6)
        .forEachIndexed { i, id -> (view(id) as EditText).setText(code[i].toString()) }

    /** From the login screen's e-mail button to the screen that the typed address leads to. */
    protected fun enterEmail(email: String, next: Int) {
        waitFor(R.id.loginFragment)
        tap(R.id.continueWithEmail)
        waitFor(R.id.signInSignUpFragment)
        type(R.id.email, email)
        tap(R.id.continueSignInSignUp)
        waitFor(next)
    }
}
