/*
 * Runs the e-mail account screens from the app's own start, using the helpers and the main and
 * backend fields inherited from AccountScreens. Codes are taken from the backend's mailOutbox,
 * which is keyed by address. The tests check the backend's user records and whether
 * LoginRepository is still in a guest session. Accounts for the sign-in tests are created directly
 * in the backend, and only sign-up goes through the screens.
 */
package com.talvafen.panther.sdk.feature.emaillogin

import android.view.View
import com.talvafen.panther.sdk.AccountScreens
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.accounts
import com.talvafen.commons.R as CommonsR

/** The e-mail account jobs from the app's start: register and verify, log in, a wrong password, a reset. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest : AccountScreens() {
    private fun openLogin() {
        main = MainScreen.open(app)
        // The login graph is reached by navigation, not by a tap on the home screen.
        main.navController.navigate(R.id.action_to_login_navigation)
    }

    /**
     * Marked verified, so sign-in does not stop at verification.
     */
    private fun registeredUser(email: String, password: String) =
        backend.accounts.newUser(email, password, null).also { it.emailVerified = true }

    @Test
    fun registerVerifyLogOutAndLogInAgainWithTheSamePassword() {
        openLogin()
        enterEmail("ana@example.com", R.id.signUpFragment)
        type(R.id.signUpPassword, "secret-123")
        tap(R.id.continueSignUp)
        waitFor(R.id.verifyEmailFragment)
        // getValue throws if no mail was sent to this address.
        typeCode(backend.accounts.mailOutbox.getValue("ana@example.com"))
        tap(R.id.continueVerify)
        waitFor(R.id.loginAddUserExtraInfoFragment)
        assertTrue(backend.accounts.user("ana@example.com")!!.emailVerified)
        assertFalse(LoginRepository.getInstance().isGuestSession())

        main.navController.navigate(R.id.action_to_navigation_settings_profile)
        waitFor(R.id.settingsFragment)
        // The profile loads asynchronously, so wait for the address to show.
        idleUntil { text(R.id.formProfileSubtitleId) == "ana@example.com" }
        tap(R.id.logoutBtn)
        // The address is now registered, so entering it leads to sign-in rather than sign-up.
        enterEmail("ana@example.com", R.id.signInUpFragment)
        type(R.id.signInPassword, "secret-123")
        tap(R.id.continueSignIn)
        waitFor(R.id.homeFragment)
        assertFalse(LoginRepository.getInstance().isGuestSession())
    }

    @Test
    fun aWrongPasswordIsRefused() {
        registeredUser("ben@example.com", "secret-123")
        openLogin()
        enterEmail("ben@example.com", R.id.signInUpFragment)
        type(R.id.signInPassword, "wrong-pass")
        tap(R.id.continueSignIn)
        // The refusal shows as visible text within the password field's view.
        idleUntil { app.getString(CommonsR.string.login_invalid_credentials) in MainScreen.texts(view(R.id.signInPassword)!!) }
        assertEquals(R.id.signInUpFragment, main.navController.currentDestination?.id)
        // A refused login leaves the guest session in place.
        assertTrue(LoginRepository.getInstance().isGuestSession())
    }

    @Test
    fun aForgottenPasswordIsResetAndTheNewOneLogsIn() {
        val user = registeredUser("cleo@example.com", "secret-123")
        openLogin()
        enterEmail("cleo@example.com", R.id.signInUpFragment)
        tap(R.id.resetPassword)
        waitFor(R.id.forgotPasswordFragment)
        tap(R.id.forgotPasswordButton)
        // Waits until the reset mail has been requested.
        idleUntil { view(R.id.emailSentHolder)?.visibility == View.VISIBLE }
        val code = backend.accounts.mailOutbox.getValue("cleo@example.com")
        // Picks a code that cannot match the mailed one: "111111" when the mailed code is
        // "000000", otherwise "000000".
        typeCode(if (code == "000000") "111111" else "000000")
        tap(R.id.forgotPasswordLogin)
        idleUntil { view(R.id.verifyError)?.visibility == View.VISIBLE }
        // The refused code's error goes once the code is typed again.
        typeCode(code)
        // Retyping hides the error but keeps its space, because it becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, view(R.id.verifyError)!!.visibility)
        tap(R.id.forgotPasswordLogin)
        waitFor(R.id.resetPasswordSingInFragment)
        type(R.id.resetPassword, "new-secret-9")
        tap(R.id.continueReset)
        waitFor(R.id.homeFragment)
        // The backend's record holds the new password.
        assertEquals("new-secret-9", user.password)
        assertFalse(LoginRepository.getInstance().isGuestSession())
    }
}
