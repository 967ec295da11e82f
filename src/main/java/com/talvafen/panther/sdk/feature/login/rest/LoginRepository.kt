/*
 * Manages the app's login session as a process-wide singleton. It keeps access and refresh tokens,
 * the token expiry and the guest flag both in fields and in shared preferences, and it mirrors the
 * access token into the shared network module's Authorization header. Login, guest login and token
 * refresh responses all pass through saveAccessData, which writes both copies and then updates the
 * header. release clears only the in-memory state and the header, while removeSessionData also
 * wipes the stored keys. Because of this, setupUserData must run at startup to load the stored
 * session before hasValidSession or isGuestSession can report it.
 */
package com.talvafen.panther.sdk.feature.login.rest

import android.content.Context
import com.auth0.android.jwt.JWT
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.analytics.sdk.IdentifyEventManager
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.managers.UserManager
import com.talvafen.commons.managers.UserSyncManager
import com.talvafen.commons.rest.ApiResult
import com.talvafen.commons.rest.BALBaseRepository
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.panther.sdk.feature.login.AutoGuestLoginManager
import com.talvafen.panther.sdk.feature.login.entities.LoginModel
import com.talvafen.panther.sdk.feature.login.entities.LoginPhoneVerificationCodeIn
import com.talvafen.panther.sdk.feature.login.entities.LoginRedirectType
import com.talvafen.panther.sdk.feature.login.entities.LoginResponse
import com.talvafen.panther.sdk.feature.login.entities.Navigate2LoginEvent
import com.talvafen.panther.sdk.feature.login.entities.RefreshAccessModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Holds no constructor arguments, so the holder object can create the one shared instance eagerly
 * when it is first touched.
 */
class LoginRepository : BALBaseRepository() {

    /**
     * The property getter is renamed for the JVM because its default name would clash with the
     * static getInstance() below. Both return the same holder instance.
     */
    companion object {
        /**
         * Lazily initialized singleton instance.
         */
        @get:JvmName("instanceValue")
        val instance by lazy { LoginRepositoryHolder.instance }

        @JvmStatic
        fun getInstance(): LoginRepository = instance
    }

    // Holds the single repository instance
    object LoginRepositoryHolder {
        val instance = LoginRepository()
    }

    /**
     * The in-memory session fields are filled by setupUserData or saveAccessData and emptied by
     * release. An empty string means no token.
     */
    var accessToken : String = ""
    var refreshToken : String = ""
    /**
     * Stores the access token's expiry in epoch milliseconds, taken from the JWT, or 0 when it is
     * unknown.
     */
    var accessTimestamp : Long = 0

    var isGuestUser: Boolean = false

    private val api: LoginApi = BALNetworkModule.getRetrofitInstance().create(LoginApi::class.java)

    interface OnLoginResponse {
        fun onLoginSuccess(newSignUp : Boolean)
        fun onLoginError()
    }

    interface OnLoginGuestResponse {
        fun onLoginAsGuestSuccess()
        fun onLoginAsGuestError()
    }

    interface OnQuantyooUpdateResponse {
        fun onUpdateSuccess()
        fun onUpdateError()
    }

    interface OnRefreshTokenResponse {
        fun onRefreshSuccess()
        fun onRefreshError()
    }

    interface OnUserDataResponse {
        fun onUserDataResponse(response: LoginUserDataResponse?)
        fun onUserDataError()
        fun onSessionExpiredError()
    }

    /**
     * Only checks that both tokens are present. It does not compare accessTimestamp with the
     * clock, so an expired access token still counts as a session.
     */
    fun hasValidSession(): Boolean {
        return accessToken.isNotEmpty() && refreshToken.isNotEmpty()
    }

    fun isGuestSession(): Boolean {
        return hasValidSession() && isGuestUser
    }

    // ==================== SESSION MANAGEMENT ====================

    fun setupUserData() {
        // Null or missing preference values become empty strings, which keeps hasValidSession
        // false until both tokens are stored.
        accessToken = BALSharedPreferencesManager.instance.sp.getString("login_access_token", "") ?: ""
        refreshToken = BALSharedPreferencesManager.instance.sp.getString("login_refresh_token", "") ?: ""
        accessTimestamp = readAccessTimestamp()
        // A missing flag defaults to true, so a stored session whose guest flag was never written
        // is treated as a guest session.
        isGuestUser = BALSharedPreferencesManager.instance.sp.getBoolean("login_guest_user", true)

        // Adds the header only when a token was loaded. The analytics id is then set from the
        // stored user id, which is -1 when none was saved.
        applyAuthorizationHeader()
        val userId = getStoredUserId()
        BALAnalytics.instance.setupUserId(userId)
    }

    private fun readAccessTimestamp(): Long {
        return BALSharedPreferencesManager.instance.sp.getLong("login_expired_access", 0)
    }

    fun getStoredUserId(): Int {
        return BALSharedPreferencesManager.instance.sp.getInt("login_user_id", -1)
    }

    /**
     * Reads the token from preferences rather than from the field, and replaces the whole
     * extraHeaders map, so any other extra headers are dropped.
     */
    fun addAuthorizationHeader2() {
        val headers = HashMap<String, String>().apply {
            put("Authorization", "JWT ${BALSharedPreferencesManager.instance.getString("login_access_token")}")
        }
        BALNetworkModule.extraHeaders = headers
    }

    fun removeAuthorizationHeader() {
        BALNetworkModule.extraHeaders.remove("Authorization")
    }

    /**
     * Clears the session in memory and in the network headers only. The stored tokens stay in
     * preferences, so a later setupUserData would restore them.
     */
    fun release() {
        accessToken = ""
        refreshToken = ""
        accessTimestamp = 0
        isGuestUser = false
        BALNetworkModule.extraHeaders.remove("Authorization")
        UserSyncManager.reset()
    }

    fun removeSessionData() {
        // Fires the logout identify event before any key is removed, while the session data still
        // exists.
        IdentifyEventManager.triggerIdentify(IdentifyEventManager.Trigger.LOGOUT)
        BALSharedPreferencesManager.instance.edit().remove("login_access_token").apply()
        BALSharedPreferencesManager.instance.edit().remove("login_refresh_token").apply()
        BALSharedPreferencesManager.instance.edit().remove("login_expired_access").apply()
        BALSharedPreferencesManager.instance.edit().remove("login_guest_user").apply()
        BALSharedPreferencesManager.instance.edit().remove("user_data").apply()
        BALSharedPreferencesManager.instance.edit().remove("login_all_data_registered").apply()

        // Keys written by saveUserSettings (user id, user type, notifications) are not in this
        // removal list.
        AutoGuestLoginManager().clearOneTimeAutoLoginFlag()

        release()
    }

    /**
     * When isGuest is null, as on the refresh paths, the guest flag keeps its current value in
     * memory and in preferences. Login paths pass an explicit value.
     */
    fun saveAccessData(response: LoginResponse, isGuest : Boolean? = null) {
        accessToken = response.access ?: ""
        refreshToken = response.refresh ?: ""
        accessTimestamp = getTokenExpiryMillis(response.access)
        val accessTs = accessTimestamp

        isGuest?.let { isGuestUser = it }

        // A null access or refresh token in the response is passed to putString as null.
        // SharedPreferences treats that as removing the key, while the field becomes "".
        BALSharedPreferencesManager.instance.edit().putString("login_access_token", response.access).apply()
        BALSharedPreferencesManager.instance.edit().putString("login_refresh_token", response.refresh).apply()
        BALSharedPreferencesManager.instance.edit().putLong("login_expired_access", accessTs).apply()
        isGuest?.let { BALSharedPreferencesManager.instance.edit().putBoolean("login_guest_user", it).apply() }

        // Runs last so the header carries the token that was just saved.
        applyAuthorizationHeader()
    }

    // Expiry time of the JWT in epoch millis, 0 when unknown
    private fun getTokenExpiryMillis(jwt: String?): Long {
        // Returns 0 when the token is null or has no exp claim. For example, an exp of 1,000
        // seconds gives 1,000,000 ms.
        return jwt?.let { JWT(it).expiresAt?.time } ?: 0L
    }


    /**
     * Replaces extraHeaders with a new map holding only Authorization. With an empty token nothing
     * changes, so any earlier header stays in place.
     */
    private fun applyAuthorizationHeader() {
        if (accessToken.isNotEmpty()) {
            hashMapOf<String, String>().also { hashMap ->
                hashMap["Authorization"] = "JWT $accessToken"
                BALNetworkModule.extraHeaders = hashMap
            }
        }
    }

    private fun setAnalyticsUserId(userId: Int? = null) {
        userId?.also {
            BALAnalytics.instance.setupUserId(it)
        }
    }

    fun setUserDataRegisteredFlag(isRegistered: Boolean) {
        BALSharedPreferencesManager.instance.edit().putBoolean("login_all_data_registered", isRegistered).apply()
    }

    /**
     * Each argument is written only when it is non-null. Null leaves the stored value untouched,
     * and the guest argument is not written anywhere.
     */
    fun saveUserSettings(
        userId: Int? = null,
        guest : Boolean? = null,
        notificationsEnabled : Boolean? = null,
        userType: String? = null,
    ) {
        userId?.also {
            BALSharedPreferencesManager.instance.edit().putInt("login_user_id", it).apply()
            setAnalyticsUserId(it)
        }
        userType?.also {
            BALSharedPreferencesManager.instance.applyString("user_type", it)
        }
        notificationsEnabled?.also {
            BALSharedPreferencesManager.instance.edit().putBoolean("login_notifications_enabled", it).apply()
        }
    }

    // ==================== API CALLS ====================
    fun launchLogin(userId : String, loginMethod : String , callback: OnLoginResponse) {
        // The login method is inserted as a path segment. For example, "x" gives appGroup +
        // "/social/x/login/".
        val urlAmend = BALEndPoints.appGroup + "/social/" + loginMethod + "/login/"
        val loginModel = LoginModel(userId)
        api.login(urlAmend, loginModel).enqueue(object : Callback<LoginResponse> {
            override fun onFailure(call: Call<LoginResponse?>, t: Throwable) {
                callback.onLoginError()
            }

            override fun onResponse(call: Call<LoginResponse?>, response: Response<LoginResponse?>) {
                when {
                    // A 2xx status with an empty body is handled like an error. The non-null check
                    // makes the !! below safe within this branch.
                    response.isSuccessful && response.body() != null -> {
                        val responseModel: LoginResponse? = response.body()
                        // Saves the session as non-guest before reporting success, so the callback
                        // already sees a valid session and header.
                        saveAccessData(responseModel!!, false)
                        setUserDataRegisteredFlag(true)
                        // When the server omits newSignUp, the login is reported as a new sign-up.
                        callback.onLoginSuccess(responseModel.newSignUp ?: true)
                    }
                    else -> {
                        callback.onLoginError()
                    }
                }
            }

        })
    }
    fun launchLoginGuest(androidId : String, callback: OnLoginResponse) {
        val urlAmend = BALEndPoints.appGroup + "/social/guest/login/"
        val loginModel = LoginModel(androidId)

        api.loginGuest(urlAmend, loginModel).enqueue(object : Callback<LoginResponse> {
            override fun onFailure(call: Call<LoginResponse?>, t: Throwable) {
                callback.onLoginError()
            }

            override fun onResponse(call: Call<LoginResponse?>, response: Response<LoginResponse?>) {
                when {
                    response.isSuccessful && response.body() != null -> {
                        val responseModel: LoginResponse? = response.body()
                        // Besides marking the session as guest, this stores the user id -1 (which
                        // also goes to analytics), the guest user type and enabled notifications.
                        saveAccessData(responseModel!!, true)
                        saveUserSettings(userId = -1, guest = true, notificationsEnabled = true, userType = "guest_users")
                        setUserDataRegisteredFlag(true)
                        callback.onLoginSuccess(responseModel.newSignUp ?: true)
                    }
                    else -> callback.onLoginError()
                }
            }

        })
    }

    fun launchPhoneVerification(callback: BALRestCallback<Any>) {
        val urlAmend = BALEndPoints.appGroup + "/phone-verification/"
        // The repository passes itself to the callback object, which handles the response.
        api.phoneVerification(urlAmend).enqueue(PhoneVerificationCallback(callback, this))
    }

    fun launchPhoneVerificationCode(code: String, callback: BALRestCallback<Any>) {
        val urlAmend = BALEndPoints.appGroup + "/phone-token-validation/"
        val phoneNumberMethodIn = LoginPhoneVerificationCodeIn(code)
        api.phoneVerificationCode(urlAmend, phoneNumberMethodIn)
                .enqueue(PhoneVerificationCodeCallback(callback, this))
    }

    fun launchDeletePhoneNumber(callback: BALRestCallback<Any>) {
        val urlAmend = BALEndPoints.appGroup + "/user/remove-phone/"
        api.deletePhoneNumber(urlAmend).enqueue(DeletePhoneNumberCallback(callback, this))
    }

    fun launchDeleteUserData(callback: BALRestCallback<Any>) {
        val urlAmend = BALEndPoints.appGroup + "/user/"
        api.deleteUserData(urlAmend).enqueue(object : Callback<Any> {
            override fun onFailure(call: Call<Any?>, t: Throwable) {
                // A transport failure reports the default error, while an HTTP error response
                // below is converted by handleError.
                callback.onError(handleDefaultError())
            }

            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    // Deleting the account fires two identify events in order: ACCOUNT_DELETION
                    // here, then LOGOUT inside removeSessionData. The stored session is wiped
                    // before the caller's onSuccess runs.
                    IdentifyEventManager.triggerIdentify(IdentifyEventManager.Trigger.ACCOUNT_DELETION)
                    removeSessionData()
                    callback.onSuccess(response.body())
                } else {
                    callback.onError(handleError(response))
                }
            }

        })
    }

    fun launchUserData(callback: OnUserDataResponse, forceSync: Boolean) {
        val urlAmend = BALEndPoints.appGroup + "/user/"
        api.userData(urlAmend).enqueue(UserDataCallback(forceSync, this, callback))
    }

    fun launchUpdateUserData(data : LoginUserDataResponse, callback: BALRestCallback<LoginUserDataResponse>?, overrideCache: Boolean = true, skipSync: Boolean = false) {
        val urlAmend = BALEndPoints.appGroup + "/user/"
        val user = UserManager.user

        // Forces the network path when the caller asks to skip sync or when no user is cached. For
        // example, skipSync false with a null UserManager.user still gives true.
        val forceNetwork = skipSync || user == null

        api.updateUserData(urlAmend, data)
            .enqueue(UpdateUserDataCallback(forceNetwork, callback, this, overrideCache))
    }

    // ==================== HELPER METHODS ====================

    /**
     * Login user for Android Auto as guest if no tokens are stored
     */
    fun loginUserForAndroidAutoIfNeeded(context: Context, onLoginGuestResponse: OnLoginGuestResponse) {
        // Checks the stored tokens, not the in-memory fields, which these locals shadow. If either
        // token is missing, a guest login starts with the device's Android ID.
        val refreshToken = BALSharedPreferencesManager.instance.sp.getString("login_refresh_token", "");
        val accessToken = BALSharedPreferencesManager.instance.sp.getString("login_access_token", "");

        if (refreshToken.isNullOrEmpty() || accessToken.isNullOrEmpty()) {
            launchLoginGuest(
                BALDeviceUtils.androidID(context),
                AutoLoginGuestCallback(onLoginGuestResponse))
        } else {
            // Reports success at once when both tokens are stored, without checking whether they
            // are guest tokens or whether they have expired.
            onLoginGuestResponse.onLoginAsGuestSuccess()
        }
    }

    suspend fun refreshToken(): ApiResult<LoginResponse> {
        return try {
            val urlAmend = BALEndPoints.appGroup + "/token/refresh/"
            // Sends the refresh token stored in preferences, not the field. An absent value is
            // sent as "".
            val refreshToken = BALSharedPreferencesManager.instance.sp.getString("login_refresh_token", "") ?: ""
            val refreshAccessModel = RefreshAccessModel(refreshToken)
            
            val response = api.refreshTokenSuspend(urlAmend, refreshAccessModel)
            val responseModel = response.body()
            
            when {
                response.isSuccessful && responseModel != null -> {
                    // A successful refresh keeps the current guest flag because isGuest is left
                    // null.
                    saveAccessData(responseModel)
                    Success(responseModel)
                }
                // Only a 401 posts the session-expired navigation event. Other failing status
                // codes clear the session in memory without navigating.
                response.code() == 401 -> {
                    // Session expired - navigate to login
                    EventBus.getDefault().post(Navigate2LoginEvent(LoginRedirectType.SESSION_EXPIRED))
                    // Clears the session in memory only. The stored tokens remain.
                    release()
                    Error(
                        code = response.code(),
                        message = handleError(response, false)
                    )
                }
                else -> {
                    release()
                    Error(
                        code = response.code(),
                        message = handleError(response, false)
                    )
                }
            }
        } catch (e: Exception) {
            // Any thrown exception, including a network failure or a body that cannot be parsed,
            // returns an Error without calling release, so the current session stays as it is.
            Error(message = e.message)
        }
    }

    fun launchQuantyooUpdate(callback: OnQuantyooUpdateResponse) {
        val urlAmend = BALEndPoints.appGroup + "/social/quantyoo/update/"
        api.updateQuantyoo(urlAmend).enqueue(QuantyooUpdateCallback(callback))
    }

    /**
     * This is the callback version of the refresh call above, with the same request and URL.
     */
    fun refreshToken(callback: OnRefreshTokenResponse) {
        val urlAmend = BALEndPoints.appGroup + "/token/refresh/"
        val refreshToken = BALSharedPreferencesManager.instance.sp.getString("login_refresh_token","") ?: ""
        val refreshAccessModel = RefreshAccessModel(refreshToken)

        api.refreshToken(urlAmend, refreshAccessModel).enqueue(object : Callback<LoginResponse> {
            override fun onFailure(call: Call<LoginResponse?>, t: Throwable) {
                // Every transport failure is recorded, including the IOException cases that keep
                // the session.
                FirebaseCrashlytics.getInstance().recordException(Throwable("onFailure refresh token error:", t))
                // Don't clear local data for network errors
                if (t is IOException) {
                    callback.onRefreshError()
                    return
                }
                release()
                callback.onRefreshError()
            }

            override fun onResponse(call: Call<LoginResponse?>, response: Response<LoginResponse?>) {
                when {
                    response.isSuccessful && response.body() != null -> {
                        val responseModel: LoginResponse? = response.body()
                        saveAccessData(responseModel!!)
                        callback.onRefreshSuccess()
                    }
                    else -> {
                        // Any non-2xx response, or a 2xx response with no body, clears the
                        // in-memory session. No navigation event is posted here.
                        release()
                        callback.onRefreshError()
                    }
                }
            }

        })
    }
}
