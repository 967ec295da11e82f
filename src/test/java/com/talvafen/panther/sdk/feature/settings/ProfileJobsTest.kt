/*
 * Robolectric tests that drive the app's screens against a stub backend, using the helpers
 * inherited from AccountScreens: backend, main, tap, type, waitFor, enterEmail and typeCode. Each
 * test first reaches the home screen by signing in, or by signing up in the phone test. It then
 * moves through the For-me tab and its screens, reading either on-screen text or the stub user's
 * data. The idleUntil calls are the waits on answers that arrive asynchronously, so a test only
 * asserts after the screen or the stub data has caught up.
 */
package com.talvafen.panther.sdk.feature.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.AccountScreens
import com.talvafen.panther.sdk.MainScreen
import com.talvafen.panther.sdk.MainScreen.idleUntil
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.login.ui.LoginViewModel
import com.talvafen.panther.sdk.commons.ui.widget.BALDynamicTabBarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.accounts
import stubs.backend.wallet
import java.time.Duration

/** The signed-in user's jobs from the app's start: For-me and the profile, editing, the phone, deleting. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : AccountScreens() {
    /** From the start through the login screen's e-mail button up to [next]. */
    private fun startAndEnterEmail(email: String, next: Int) {
        MainScreen.callbacksOnTheMainThread()
        // Stored in the inherited main field, which openForMe, openProfile and the tests use to
        // find the tab bar and the view model.
        main = MainScreen.open(app)
        main.navController.navigate(R.id.action_to_login_navigation)
        // next is the screen the e-mail step should lead to: signInUpFragment for a registered
        // address (signIn) and signUpFragment for an unknown one (the phone test).
        enterEmail(email, next)
    }

    /** A registered user who logs in with the e-mail screens and lands on the home tab. */
    private fun signIn(email: String = "dana@example.com") = backend.accounts.newUser(email, "secret-123", null).also {
        // Marked verified before the login starts, and the user is returned through also, so tests
        // can read and change its data on the backend.
        it.emailVerified = true
        startAndEnterEmail(email, R.id.signInUpFragment)
        type(R.id.signInPassword, "secret-123")
        tap(R.id.continueSignIn)
        waitFor(R.id.homeFragment)
    }

    private fun openForMe() {
        // The tab bar is the first child of the tabs container, and its child 1 leads to
        // forMeFragment, as the wait after the click checks.
        val tabs = main.findViewById<ViewGroup>(R.id.tabs).getChildAt(0) as BALDynamicTabBarView
        tabs.getChildAt(1).performClick()
        waitFor(R.id.forMeFragment)
    }

    private fun openProfile() {
        openForMe()
        // The profile section appears only after its data has loaded, so tapping it earlier could
        // miss.
        idleUntil { view(R.id.profileSectionId)?.visibility == View.VISIBLE }
        tap(R.id.profileSectionId)
        waitFor(R.id.settingsFragment)
    }

    @Test
    fun forMeShowsTheLoggedInUserAndTheProfileSettings() {
        // The names are set on the backend before the profile is opened, so the profile's request
        // returns them.
        signIn().data.apply { addProperty("first_name", "Dana"); addProperty("last_name", "Reyes") }
        openProfile()
        // The title joins first and last name with a space: "Dana" and "Reyes" give "Dana Reyes".
        idleUntil { text(R.id.formProfileTitleId) == "Dana Reyes" }
        assertEquals("dana@example.com", text(R.id.formProfileSubtitleId))
        listOf(R.id.personalInformationButton, R.id.setChangePasswordButton, R.id.deleteAccountButton, R.id.logoutBtn)
            .forEach { assertEquals(View.VISIBLE, view(it)!!.visibility) }
    }

    @Test
    fun theSettingsSendThePhonesNotificationSettingToTheProfile() {
        val user = signIn()
        openForMe()
        idleUntil { view(R.id.toolbarForMe)?.isShown == true }
        tap(view(R.id.toolbarForMe)!!.findViewById<View>(R.id.toolbarRightView))
        waitFor(R.id.settingsEditControlCenterFragment)
        // The phone allows notifications; the profile had no setting yet.
        idleUntil { user.data.get("notification_enabled") != null }
        assertTrue(user.data.get("notification_enabled").asBoolean)
    }

    @Test
    fun anEditedProfileShowsAfterARestart() {
        val user = signIn()
        // The answers to the user-data requests: the profile's, then the edit screen's, which refills the form.
        var answers = 0
        // Counts every emission for the rest of the test; before is taken after sign-in, so
        // fetches made during the login are not counted.
        ViewModelProvider(main)[LoginViewModel::class.java].userDataFetched.observeForever { answers++ }
        val before = answers
        openProfile()
        idleUntil { answers > before }
        tap(R.id.personalInformationButton)
        waitFor(R.id.settingsEditUserDataFragment)
        // Waiting for the second answer as well keeps the refill from overwriting the names typed
        // next.
        idleUntil { answers > before + 1 && text(R.id.emailValue) == "dana@example.com" }
        type(R.id.firstNameField, "Eva")
        type(R.id.lastNameField, "Stone")
        tap(R.id.confirmBtn)
        waitFor(R.id.settingsFragment)
        // The backend holds the new name before the screen is rebuilt.
        assertEquals("Eva", user.data.get("first_name").asString)

        // A fresh main screen, so the names shown next can only come from the backend.
        main = MainScreen.open(app)
        openProfile()
        idleUntil { text(R.id.formProfileTitleId) == "Eva Stone" }
    }

    @Test
    fun deletingTheAccountRemovesItAndGoesToTheLogin() {
        signIn()
        openProfile()
        idleUntil { text(R.id.formProfileSubtitleId) == "dana@example.com" }
        tap(R.id.deleteAccountButton)
        waitFor(R.id.settingsDeleteAccountFragment)
        // The confirm button on the delete screen has the same id as the settings button that led
        // there.
        tap(R.id.deleteAccountButton)
        waitFor(R.id.loginFragment)
        assertNull(backend.accounts.user("dana@example.com"))
    }

    @Test
    fun aPhoneIsVerifiedWithTheRightCodeAfterAWrongOneIsRefused() {
        startAndEnterEmail("finn@example.com", R.id.signUpFragment)
        type(R.id.signUpPassword, "secret-123")
        tap(R.id.continueSignUp)
        waitFor(R.id.verifyEmailFragment)
        // The mail outbox maps the address to the code sent for verification.
        typeCode(backend.accounts.mailOutbox.getValue("finn@example.com"))
        tap(R.id.continueVerify)
        waitFor(R.id.loginAddUserExtraInfoFragment)
        // Set before the confirm tap, which then leads to the phone screen.
        BALPlayer.phoneVerificationEnabled = true
        tap(R.id.confirmBtn)
        waitFor(R.id.loginAddPhoneFragment)

        type(R.id.phoneField, "1512345678")
        tap(R.id.sendCodeBtn)
        // The screen offers to send the code again once the app has the backend's answer.
        idleUntil { view(R.id.reSendCodeButton)?.visibility == View.VISIBLE }
        // single() also fails the test if more than one SMS went out.
        val code = backend.accounts.smsOutbox.values.single()
        // The wrong code always differs from the real one: a real 000000 gives 111111, any other
        // gives 000000.
        typeCode(if (code == "000000") "111111" else "000000")
        tap(R.id.confirmBtn)
        idleUntil { view(R.id.verifyError)?.visibility == View.VISIBLE }
        val user = backend.accounts.user("finn@example.com")!!
        // Passes whether the flag is missing or false.
        assertTrue(user.data.get("phone_verified")?.asBoolean != true)

        typeCode(code)
        tap(R.id.confirmBtn)
        waitFor(R.id.homeFragment)
        assertTrue(user.data.get("phone_verified").asBoolean)
    }

    @Test
    fun aRegistrationStepWithAnEmptyFirstNameDoesNotGoOn() {
        val user = signIn()
        // A voucher that the backend hands out only to users whose birthdate it knows.
        backend.wallet.vouchers[user.id.toString()] = linkedMapOf("v-bday" to JsonParser.parseString("""{"id": "v-bday",
            "brand_name": "Cake Shop", "title": "Birthday cake", "color": "#AA3366", "code": "CAKE-1", "code_image_type": "cleartext",
            "activation_duration": 900, "activated": false, "user_voucher_expiry": "2030-12-31T23:00:00Z",
            "missing_requirements": ["birthdate"]}""").asJsonObject)
        openForMe()
        tap(R.id.walletSectionId)
        waitFor(R.id.walletFragment)
        val list = { view(R.id.walletList) as RecyclerView? }
        idleUntil { (list()?.childCount ?: 0) > 0 }
        // Runs main-looper tasks posted with delays of up to 1.1 s before the item is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        list()!!.getChildAt(0).performClick()
        waitFor(R.id.voucherDetailFragment)
        idleUntil { view(R.id.activateVoucherBtn)?.visibility == View.VISIBLE }
        tap(R.id.activateVoucherBtn)
        idleUntil { text(R.id.emailValue) == "dana@example.com" } // the saved data is shown

        type(R.id.lastNameField, "Gray")
        type(R.id.birthdayField, "01.02.1990")
        // Last name and birthdate are filled but the first name is empty, so after 500 ms of
        // looper time confirm stays disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(view(R.id.confirmBtn)!!.isEnabled)
        type(R.id.firstNameField, "Gil")
        // Each check advances the looper by 100 ms until confirm becomes enabled.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); view(R.id.confirmBtn)!!.isEnabled }
        // The first name reaches the backend only when confirm is tapped.
        assertFalse(user.data.has("first_name"))
        tap(R.id.confirmBtn)
        idleUntil { user.data.get("first_name")?.asString == "Gil" }
    }
}
