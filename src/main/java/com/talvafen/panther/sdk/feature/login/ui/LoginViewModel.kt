/*
 * Drives sign-in, session and account upkeep for the login screens, turning repository callbacks
 * into LiveData that the UI observes. A token or guest login calls updateFcmToken and then
 * launchGetUserData, which stores userData and posts ALL_DATA_REGISTERED or an error into
 * loginResponse. Most server calls are wrapped in isBALSessionValid and report through postValue,
 * so results arrive asynchronously rather than as return values. isNewUser and userData are shared
 * state: each login fills isNewUser before the user-data fetch reads it. logOut tears things down
 * in a fixed order and ends by calling clearQuantyooWebCache to wipe WebView storage and cookies.
 */
package com.talvafen.panther.sdk.feature.login.ui

import android.annotation.SuppressLint
import android.app.Application
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.commons.ui.viewmodel.BALBaseViewModel
import com.talvafen.panther.sdk.feature.login.entities.LoginRedirectType
import com.talvafen.panther.sdk.feature.login.manager.BALGoogleLoginManager
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import com.talvafen.panther.sdk.managers.BALDatabaseManager
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import com.talvafen.panther.sdk.payment.entities.BALPaymentModel
import com.revenuecat.purchases.Purchases
import java.util.Calendar
import kotlinx.coroutines.launch
import timber.log.Timber

open class LoginViewModel(application: Application) : BALBaseViewModel(application) {
    @SuppressLint("StaticFieldLeak")
    private val repository : LoginRepository = LoginRepository.getInstance()

    /**
     * Outcomes posted to loginResponse: the login and user-data paths post ALL_DATA_REGISTERED,
     * launchUpdateUserData posts ALL_DATA_SENT or ERROR_UPDATING, launchDeleteUserData posts
     * ALL_DATA_DELETED or ERROR, and a failed fetch in launchGetUserData posts ERROR_GETTING.
     */
    enum class LoginDataActions {
        ALL_DATA_REGISTERED,
        ALL_DATA_SENT,
        ALL_DATA_DELETED,
        ASK_MORE_DATA,
        ERROR,
        ERROR_GETTING,
        ERROR_UPDATING,
    }

    /**
     * Values are published with postValue, so repository callbacks may set them from any thread
     * and observers get them on the main thread; several posts before delivery collapse to the
     * last one.
     */
    val loginResponse = MutableLiveData<VMEvent<LoginDataActions>>()
    /**
     * Set to true after a successful fetch from either launchGetUserData or requestUserData; only
     * requestUserData posts false on failure.
     */
    val userDataFetched = MutableLiveData<Boolean>()
    /**
     * Replaced wholesale on each successful fetch and becomes null if the response is null;
     * updateUserSetNewPassword edits it in place.
     */
    var userData: LoginUserDataResponse? = null

    /**
     * Set by both login callbacks before launchGetUserData runs, because that fetch passes this
     * flag to the repository.
     */
    var isNewUser : Boolean = false

    private fun sessionExpired() {
        navigate2Login(LoginRedirectType.SESSION_EXPIRED)
    }

    fun googleSignOut() = BALGoogleLoginManager.getInstance().signOut()

    /**
     * True only for a positive stored timestamp; 0 or a negative value gives false.
     */
    fun hasAccessTime() = repository.accessTimestamp > 0
    fun isGuestUser () = repository.isGuestUser

    fun launchLogin(accessToken: String, loginMethod: String) {
        repository.launchLogin(
            accessToken,
            loginMethod,
            object : LoginRepository.OnLoginResponse {
                // The token update is sent first, then isNewUser is stored so the following
                // user-data fetch sees this login's value; a failed login posts ERROR and fetches
                // nothing.
                override fun onLoginSuccess(isNewUser: Boolean) {
                    updateFcmToken()
                    this@LoginViewModel.isNewUser = isNewUser
                    launchGetUserData()
                }
                override fun onLoginError() {
                    loginResponse.postValue(VMEvent(LoginDataActions.ERROR))
                }
            })
    }

    fun launchLoginGuest(androidId: String) {
        repository.launchLoginGuest(
            androidId,
            object : LoginRepository.OnLoginResponse {
                override fun onLoginSuccess(isNewUser: Boolean) {
                    updateFcmToken()
                    this@LoginViewModel.isNewUser = isNewUser
                    // Unlike launchLogin, the guest path posts ALL_DATA_REGISTERED right away, and
                    // launchGetUserData posts it again once the data arrives, so observers can
                    // receive it twice.
                    loginResponse.postValue(VMEvent(LoginDataActions.ALL_DATA_REGISTERED))
                    launchGetUserData()
                }
                override fun onLoginError() {
                    loginResponse.postValue(VMEvent(LoginDataActions.ERROR))
                }
            })
    }

    /**
     * Failures go to loginResponse as ERROR_GETTING, while requestUserData reports the same
     * failure through userDataFetched instead.
     */
    fun launchGetUserData() {
        isBALSessionValid {
            repository.launchUserData(object : LoginRepository.OnUserDataResponse {
                override fun onUserDataResponse(response: LoginUserDataResponse?) {
                    userData = response
                    userDataFetched.postValue(true)
                    loginResponse.postValue(VMEvent(LoginDataActions.ALL_DATA_REGISTERED))
                }

                override fun onUserDataError() {
                    loginResponse.postValue(VMEvent(LoginDataActions.ERROR_GETTING))
                }

                // The session is no longer valid: drop it and send the user back to login
                override fun onSessionExpiredError() {
                    // The coroutine belongs to viewModelScope, so it is cancelled if the ViewModel
                    // is cleared; removeSessionData runs before sessionExpired so session data is
                    // dropped before navigating to login with SESSION_EXPIRED.
                    viewModelScope.launch {
                        repository.removeSessionData()
                        sessionExpired()
                    }
                }
            }, isNewUser)
        }
    }
    fun updateFcmToken() {
        val user = LoginUserDataResponse()
        // Reads the token from the "notification_token" preference; when it is absent the field is
        // null. No callback is passed, so nothing here reacts to the result of this update.
        user.fcmToken = BALSharedPreferencesManager.getInstance().sp.getString("notification_token", null)
        isBALSessionValid {
            repository.launchUpdateUserData(user, null)
        }
    }


    fun setUserDataRegisteredFlag(isRegistered: Boolean) {
        repository.setUserDataRegisteredFlag(isRegistered)
    }

    /**
     * Nothing is returned; the caller learns the outcome only by observing loginResponse.
     */
    fun launchUpdateUserData(userData: LoginUserDataResponse) {
        isBALSessionValid {
            repository.launchUpdateUserData(
                userData,
                object : BALRestCallback<LoginUserDataResponse> {
                    override fun onSuccess(model: LoginUserDataResponse?) {
                        loginResponse.postValue(VMEvent(LoginDataActions.ALL_DATA_SENT))
                    }

                    override fun onError(errorMsg: String) {
                        loginResponse.postValue(VMEvent(LoginDataActions.ERROR_UPDATING))
                    }
                }
            )
        }
    }

    fun updateUserSetNewPassword() {
        // Changes only the cached copy; nothing is sent to the server, and it does nothing when
        // userData is null.
        userData?.has_set_password = true
    }

    /**
     * Quiet refresh: passes false as the new-user flag and never touches loginResponse, so screens
     * observing loginResponse see no event from it.
     */
    fun requestUserData() {
        isBALSessionValid {
            repository.launchUserData(object : LoginRepository.OnUserDataResponse {
                override fun onUserDataResponse(response: LoginUserDataResponse?) {
                    userData = response
                    userDataFetched.postValue(true)
                }

                override fun onUserDataError() {
                    userDataFetched.postValue(false)
                }

                // The session is no longer valid: drop it and send the user back to login
                override fun onSessionExpiredError() {
                    viewModelScope.launch {
                        repository.removeSessionData()
                        sessionExpired()
                    }
                }
            }, false)
        }
    }

    /**
     * Steps run in this order: purchase-session logout, Google sign-out, push token clearing,
     * local data removal, navigation, then web cache clearing. With no arguments, logOut runs
     * every step except removeLocalUserData.
     */
    fun logOut(
        googleSignOut: Boolean = true,
        navigateToLogin: Boolean = true,
        clearFcm: Boolean = true,
        cleanUserDemographicData: Boolean = false,
        preserveRevenueCatSession: Boolean = false
    ) {
        val paywallResponse  : BALPaymentModel? = BALPlayer.getPaymentAllowed()
        // Skipped when payments are not allowed, when the payment model is null, or when the
        // caller preserves the purchase session. Exceptions are caught and logged so a Purchases
        // failure does not stop the steps after it.
        if (paywallResponse?.isPaymentAllowed == true && !preserveRevenueCatSession) {
            try {
                // ✅ Only call logOut if RevenueCat is configured
                if (Purchases.isConfigured) {
                    Purchases.sharedInstance.logOut()
                    Timber.d("✅ RevenueCat logout successful")
                } else {
                    Timber.w("⚠️ RevenueCat not configured - skipping logout")
                }
            } catch (e: Exception) {
                Timber.e(e, "❌ RevenueCat logout error: ${e.message}")
            }
        }
        if (googleSignOut) this@LoginViewModel.googleSignOut()
        if (clearFcm) removeFcmToken()
        if (cleanUserDemographicData) removeLocalUserData()
        if (navigateToLogin) navigate2Login()
        // Called regardless of the flags above.
        clearQuantyooWebCache()
    }

    fun revokeGoogleAccess() {
        BALGoogleLoginManager.getInstance().revokeAccess()
        // Google access is revoked first, then logOut runs with the push token left on the server
        // and with local user data, database and downloads removed.
        logOut(
            clearFcm = false,
            cleanUserDemographicData = true
        )
    }

    // Clears the push token stored on the server for this user
    private fun removeFcmToken() {
        // Sends an empty token rather than null; both success and error end in clearPrefs, so
        // shared preferences are cleared whatever the server answers.
        val user = LoginUserDataResponse()
        user.fcmToken = ""
        isBALSessionValid {
            repository.launchUpdateUserData(
                user,
                object : BALRestCallback<LoginUserDataResponse> {
                    override fun onSuccess(model: LoginUserDataResponse?) {
                        clearPrefs()
                    }

                    override fun onError(errorMsg: String) {
                        clearPrefs()
                    }
                }
            )
        }
    }

    var selectedDate: Calendar? = null


    /**
     * Each call creates a new LiveData, so the caller must observe the returned instance; it
     * receives true or false once the repository answers.
     */
    fun launchPhoneVerification() : MutableLiveData<Boolean> {
        val response = MutableLiveData<Boolean>()
        isBALSessionValid {
            repository.launchPhoneVerification(
                object : BALRestCallback<Any> {
                    override fun onSuccess(model: Any?) {
                        response.postValue(true)
                    }

                    override fun onError(errorMsg: String) {
                        response.postValue(false)
                    }
                }
            )
        }

        return response
    }

    fun launchDeletePhone() : MutableLiveData<Boolean> {
        val response = MutableLiveData<Boolean>()
        isBALSessionValid {
            repository.launchDeletePhoneNumber(
                object : BALRestCallback<Any> {
                    override fun onSuccess(model: Any?) {
                        response.postValue(true)
                        // After the number is removed, requestUserData reloads userData from the
                        // server and posts to userDataFetched.
                        requestUserData()
                    }

                    override fun onError(errorMsg: String) {
                        response.postValue(false)
                    }
                }
            )
        }
        return response
    }

    /**
     * Same return contract as launchPhoneVerification; the code is passed to the repository
     * unchanged.
     */
    fun launchPhoneVerificationCode(code: String): MutableLiveData<Boolean> {
        val response = MutableLiveData<Boolean>()
        isBALSessionValid {
            repository.launchPhoneVerificationCode(
                code,
                object : BALRestCallback<Any> {
                    override fun onSuccess(model: Any?) {
                        response.postValue(true)
                    }

                    override fun onError(errorMsg: String) {
                        response.postValue(false)
                    }
                }
            )
        }
        return response
    }

    fun launchDeleteUserData() {
        isBALSessionValid {
            repository.launchDeleteUserData(
                object : BALRestCallback<Any> {
                    override fun onSuccess(model: Any?) {
                        loginResponse.postValue(VMEvent(LoginDataActions.ALL_DATA_DELETED))
                    }

                    override fun onError(errorMsg: String) {
                        loginResponse.postValue(VMEvent(LoginDataActions.ERROR))
                    }
                }
            )
        }
    }

    @SuppressLint("ApplySharedPref")
    private fun clearPrefs() {
        // Clears the whole preference store, not just the login keys that removeLocalUserData
        // removes one by one.
        BALSharedPreferencesManager.getInstance().clear()
    }

    /**
     * Each key is removed in its own edit with apply(), so the writes are asynchronous; the
     * database is then cleared and, by default, all downloads are deleted. Passing false keeps
     * downloads.
     */
    fun removeLocalUserData(cleanAllDownloads: Boolean = true) {
        // Clean default preferences
        BALSharedPreferencesManager.getInstance().edit().remove("login_user_id").apply()
        BALSharedPreferencesManager.getInstance().edit().remove("ask_record_audio").apply()
        BALSharedPreferencesManager.getInstance().edit().remove("login_notifications_enabled").apply()

        // Clean Database
        BALDatabaseManager.clearAll(getApplication(), true)

        // Clean downloads
        if (cleanAllDownloads)
            BALExoDownloadManager.instance(getApplication()).removeAllExoDownload()
    }

    fun clearQuantyooWebCache() {
        // Returns early, clearing nothing, when the login URL is the literal string "null".
        if (BALPlayer.getQuantyooLoginUrl() == "null") return
        WebStorage.getInstance().deleteAllData()

        val cookieManager = CookieManager.getInstance()
        // Session and persistent cookies are removed and flushed before the per-domain pass below.
        cookieManager.removeSessionCookies(null)
        cookieManager.removeAllCookies(null)
        cookieManager.flush()

        val domains = listOf<String>(
            "https://quantyoo.de"
        )

        // Second pass: for each listed domain, any cookies still reported are overwritten. For
        // example "a=1; b=2" splits into keys "a" and "b", and each is set to an empty value with
        // an expiry in the past for that domain and path /.
        domains.forEach { domain ->
            val cookies = cookieManager.getCookie(domain)
            if (cookies != null) {
                cookies.split(";").forEach { cookie ->
                    val key = cookie.split("=")[0].trim()
                    cookieManager.setCookie(
                        domain,
                        "$key=; Expires=Thu, 01 Jan 1970 00:00:00 GMT; Domain=quantyoo.de; Path=/",
                    )
                }
            }
        }

        // Flush changes
        cookieManager.flush()
    }
}
