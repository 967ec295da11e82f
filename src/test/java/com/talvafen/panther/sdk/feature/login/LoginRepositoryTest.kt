/*
 * Exercises LoginRepository and EmailLoginRepository against a stub backend whose accounts state
 * the tests read and change directly. The state includes users, sessions, mail and SMS outboxes,
 * and the access-token lifetime. Callback calls are made synchronous by awaitMain, which runs the
 * main looper until the callback has set a local variable. Suspending calls run inside
 * runBlocking. setUp initialises preferences, the error manager and the API settings, then
 * releases the singleton repository, so that every test starts with no session. Most tests log in
 * as a guest first, because the later calls need its tokens.
 */
package com.talvafen.panther.sdk.feature.login

import android.content.Context
import android.os.Looper
import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.managers.UserManager
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.emaillogin.repo.EmailLoginRepository
import com.talvafen.panther.sdk.feature.login.entities.LoginRedirectType
import com.talvafen.panther.sdk.feature.login.entities.Navigate2LoginEvent
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import stubs.backend.accounts

/** Guest and e-mail accounts, the user's data and the session renewal, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = StubBackend(appId = 1).start()
    /**
     * A getter, so every use goes through getInstance to the singleton.
     */
    private val repository get() = LoginRepository.getInstance()
    private val prefs get() = BALSharedPreferencesManager.instance.sp

    @Before
    fun setUp() {
        BALSharedPreferencesManager.instance.setup(context)
        BALRestErrorManager.instance.init(context)
        BALPlayer.setApiUrl(backend.baseUrl)
        BALPlayer.setApiKey("1")
        // The singleton outlives the test instance, so it is released at the start of each test.
        repository.release()
    }

    @After
    fun tearDown() = backend.stop()

    /** Runs the main looper, where Retrofit delivers its callbacks, until [done] holds. */
    private fun awaitMain(done: () -> Boolean) {
        // A wall-clock limit of ten seconds, since the network answers in real time.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the backend and network threads time to answer between idles.
            Thread.sleep(10)
        }
    }

    /**
     * Returns true on success and false on a login error; it waits until one of them has been
     * called.
     */
    private fun loginAsGuest(): Boolean? {
        var result: Boolean? = null
        repository.launchLoginGuest("device-1", object : LoginRepository.OnLoginResponse {
            override fun onLoginSuccess(newSignUp: Boolean) { result = true }
            override fun onLoginError() { result = false }
        })
        awaitMain { result != null }
        return result
    }

    /**
     * Gives null on a user-data error or an expired session. The separate done flag ends the wait
     * even when no user arrives.
     */
    private fun fetchUser(): LoginUserDataResponse? {
        var done = false
        var user: LoginUserDataResponse? = null
        repository.launchUserData(object : LoginRepository.OnUserDataResponse {
            override fun onUserDataResponse(response: LoginUserDataResponse?) { user = response; done = true }
            override fun onUserDataError() { done = true }
            override fun onSessionExpiredError() { done = true }
        }, true)
        awaitMain { done }
        return user
    }

    @Test
    fun guestLoginStoresTheTokensAndTheUser() {
        assertEquals(true, loginAsGuest())

        assertTrue(repository.isGuestSession())
        assertEquals(repository.accessToken, prefs.getString("login_access_token", ""))
        assertEquals("guest_users", prefs.getString("user_type", ""))
        // The token's own expiry is kept, so the session check knows when to renew it.
        assertTrue(prefs.getLong("login_expired_access", 0) > System.currentTimeMillis())

        // The guest login must have created exactly one user; single fails if it created none or
        // more.
        val guest = backend.accounts.users.single()
        assertEquals(guest.id, fetchUser()?.id)
        assertEquals(guest.id, UserManager.user?.id)
        assertEquals(guest.id, prefs.getInt("login_user_id", -1))
    }

    @Test
    fun registerVerifyAndLogInWithEmailAndAWrongPasswordIsRefused() = runBlocking {
        val email = EmailLoginRepository()
        assertTrue(email.signUp("ada@example.org", "correct-horse") is Success)
        // getValue throws unless the sign-up mailed a key to this address.
        val key = backend.accounts.mailOutbox.getValue("ada@example.org")
        assertTrue(email.verify("ada@example.org", key) is Success)

        val wrong = email.login("ada@example.org", "wrong-horse")
        // A wrong password gives Error, and its message is the backend's refusal text.
        assertEquals("Unable to log in with provided credentials.", (wrong as Error).message)

        val login = email.login("ada@example.org", "correct-horse")
        assertEquals(true, (login as Success).data.emailVerified)
        repository.saveAccessData(login.data, false)
        email.fetchAndSaveUserData()
        assertEquals("ada@example.org", UserManager.user?.email)
        assertFalse(repository.isGuestSession())
    }

    @Test
    fun updatedUserDataIsStoredOnTheBackendAndCached() {
        loginAsGuest()
        var saved: LoginUserDataResponse? = null
        // Only the first name and the city are set in the update.
        repository.launchUpdateUserData(LoginUserDataResponse(firstName = "Ada", city = "London"),
            object : BALRestCallback<LoginUserDataResponse> {
                override fun onSuccess(model: LoginUserDataResponse?) { saved = model }
                override fun onError(errorMsg: String) = error(errorMsg)
            })
        awaitMain { saved != null }

        // The user cached in UserManager is updated locally, and the fetch below confirms that the
        // backend stored both fields.
        assertEquals("Ada", UserManager.user?.firstName)
        val fresh = fetchUser()
        assertEquals("Ada", fresh?.firstName)
        assertEquals("London", fresh?.city)
    }

    @Test
    fun anExpiredAccessTokenIsRenewedWithTheRefreshToken() = runBlocking {
        // With a one-second lifetime and the 1100 ms sleep below, the guest's access token has
        // expired before the fetch.
        backend.accounts.accessTokenTtlSeconds = 1
        loginAsGuest()
        val expired = repository.accessToken
        Thread.sleep(1100)
        assertEquals(null, fetchUser())

        // Raised before the refresh, so the renewed token stays valid for the fetch at the end.
        backend.accounts.accessTokenTtlSeconds = 3600
        assertTrue(repository.refreshToken() is Success)
        assertNotEquals(expired, repository.accessToken)
        assertEquals(repository.refreshToken, prefs.getString("login_refresh_token", ""))
        assertEquals(backend.accounts.users.single().id, fetchUser()?.id)
    }

    /**
     * Collects every Navigate2LoginEvent that EventBus delivers to its subscriber method.
     */
    class LoginEvents {
        val received = mutableListOf<Navigate2LoginEvent>()
        @Subscribe
        fun on(event: Navigate2LoginEvent) { received += event }
    }

    @Test
    fun aRefusedRefreshEndsTheSessionAndAsksForTheLogin() = runBlocking {
        loginAsGuest()
        // With every session removed, the backend refuses the refresh token.
        backend.accounts.sessions.clear()
        val events = LoginEvents()
        EventBus.getDefault().register(events)
        try {
            assertTrue(repository.refreshToken() is Error)
        } finally {
            EventBus.getDefault().unregister(events)
        }
        assertEquals(listOf(Navigate2LoginEvent(LoginRedirectType.SESSION_EXPIRED)), events.received)
        assertFalse(repository.hasValidSession())
    }

    /**
     * Turns a callback call into a pair: the model and null on success, or null and the message on
     * error. A success with a null model gives two nulls, so the second value alone tells success
     * apart.
     */
    private fun <T> await(call: (BALRestCallback<T>) -> Unit): Pair<T?, String?> {
        var result: Pair<T?, String?>? = null
        call(object : BALRestCallback<T> {
            override fun onSuccess(model: T?) { result = model to null }
            override fun onError(errorMsg: String) { result = null to errorMsg }
        })
        awaitMain { result != null }
        return result!!
    }

    @Test
    fun aPhoneNumberIsVerifiedWithTheTextedCodeAndAWrongCodeIsRefused() {
        loginAsGuest()
        await<LoginUserDataResponse> { repository.launchUpdateUserData(LoginUserDataResponse(phoneNumber = "+491701234567"), it) }
        await<Any> { repository.launchPhoneVerification(it) }
        // getValue throws unless the verification request texted a code to that number.
        val code = backend.accounts.smsOutbox.getValue("+491701234567")

        // Picks a code that surely differs from the texted one: 111111 if the real code is 000000,
        // otherwise 000000.
        val wrong = await<Any> { repository.launchPhoneVerificationCode(if (code == "000000") "111111" else "000000", it) }
        assertEquals("Invalid verification code.", wrong.second)
        assertEquals(false, fetchUser()?.phoneVerified)

        assertEquals(null, await<Any> { repository.launchPhoneVerificationCode(code, it) }.second)
        assertEquals(true, fetchUser()?.phoneVerified)
    }

    @Test
    fun aForgottenPasswordIsResetWithTheMailedCode() = runBlocking {
        val email = EmailLoginRepository()
        email.signUp("ada@example.org", "correct-horse")
        assertTrue(email.forgotPassword("ada@example.org") is Success)
        val key = backend.accounts.mailOutbox.getValue("ada@example.org")
        assertTrue(email.verifyResetPassword(key, "ada@example.org") is Success)
        assertTrue(email.resetPassword("ada@example.org", "battery-staple", key) is Success)

        // After the reset, the old password is refused and only the new one works.
        assertTrue(email.login("ada@example.org", "correct-horse") is Error)
        assertTrue(email.login("ada@example.org", "battery-staple") is Success)
    }

    @Test
    fun deletingTheAccountRemovesItOnTheBackendAndEndsTheSession() {
        loginAsGuest()
        assertEquals(null, await<Any> { repository.launchDeleteUserData(it) }.second)
        assertTrue(backend.accounts.users.isEmpty())
        assertFalse(repository.hasValidSession())
        // The empty default also covers a key that was removed, so both a removed and a blanked
        // token pass.
        assertEquals("", prefs.getString("login_access_token", ""))
    }
}
