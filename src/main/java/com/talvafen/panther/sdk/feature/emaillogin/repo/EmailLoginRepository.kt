/*
 * Wraps the email account endpoints (login, sign-up, email verification, password change and
 * reset, user data) in suspend calls that return an ApiResult instead of throwing. Each call
 * appends a fixed path to BALEndPoints.appGroup and sends the request through one Retrofit api
 * instance. A successful response with a non-null body becomes Success, any other response becomes
 * Error with the HTTP code and handleError's message, and a thrown exception becomes Error with
 * only its message. updateUserData and fetchAndSaveUserData also persist the returned user,
 * through saveLoginPrefs into shared preferences and analytics, or through UserManager.
 */
package com.talvafen.panther.sdk.feature.emaillogin.repo

import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.managers.UserManager
import com.talvafen.commons.rest.ApiResult
import com.talvafen.commons.rest.BALBaseRepository
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.feature.emaillogin.model.ChangePasswordBody
import com.talvafen.panther.sdk.feature.emaillogin.model.EmailBody
import com.talvafen.panther.sdk.feature.emaillogin.model.EmailExistsResponse
import com.talvafen.panther.sdk.feature.emaillogin.model.ForgotPasswordBody
import com.talvafen.panther.sdk.feature.emaillogin.model.LoginBody
import com.talvafen.panther.sdk.feature.emaillogin.model.SignUpBody
import com.talvafen.panther.sdk.feature.emaillogin.model.SignUpStringResponse
import com.talvafen.panther.sdk.feature.emaillogin.model.VerifyBody
import com.talvafen.panther.sdk.feature.emaillogin.model.VerifyResetPasswordBody
import com.talvafen.panther.sdk.feature.emaillogin.networking.EmailLoginApi
import com.talvafen.panther.sdk.feature.login.entities.LoginResponse

public class EmailLoginRepository : BALBaseRepository() {

    /**
     * Created once per repository. The interface gets a full URL on every call, and appGroup is
     * read again each time, so a later change to it affects the next request.
     */
    private val api: EmailLoginApi = BALNetworkModule.getRetrofitInstance(false).create(EmailLoginApi::class.java)

    suspend fun changePassword(oldPassword: String, newPassword: String): ApiResult<SignUpStringResponse> {
        return try {
            val url = BALEndPoints.appGroup + "/user/password/change/"
            // The new password fills both new_password1 and new_password2, so the server never
            // sees a mismatch from this client. Any confirmation check has to happen before this
            // call.
            val requestBody = ChangePasswordBody(old_password = oldPassword, new_password1 = newPassword, new_password2 = newPassword)
            val response = api.changePassword(url, requestBody)
            val body = response.body()
            // A 2xx response with an empty body still counts as a failure here: it reaches Error
            // carrying the success code, for example 200.
            if (response.isSuccessful && body != null) {
                Success(body)
            } else {
                Error(code = response.code(), message = handleError(response, false))
            }
        } catch (e: Exception) {
            // Network or parsing exceptions produce an Error with no code, and its message may be
            // null.
            Error(message = e.message)
        }
    }

    /**
     * Sends only the email. The meaning of the result comes entirely from the parsed
     * EmailExistsResponse.
     */
    suspend fun checkIfExists(email: String): ApiResult<EmailExistsResponse> {
        return try {
            val url = BALEndPoints.appGroup + "/user/check-exists/"
            val response = api.checkExist(url, EmailBody(email))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Success(body)
            } else {
                Error(code = response.code(), message = handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    /**
     * Starts the reset flow by posting just the email. The key later passed to verifyResetPassword
     * and resetPassword is not produced or stored here.
     */
    suspend fun forgotPassword(email: String): ApiResult<SignUpStringResponse> {
        return try {
            val url = BALEndPoints.appGroup + "/user/password/reset/"
            val response = api.forgotPassword(url, EmailBody(email))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Success(body)
            } else {
                Error(code = response.code(), message = handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    /**
     * Returns the parsed LoginResponse without saving any user id or preferences, so the caller
     * must persist the session.
     */
    internal suspend fun login(email: String, password: String): ApiResult<LoginResponse> {
        return try {
            val url = BALEndPoints.appGroup + "/user/login/"
            val response = api.login(url, LoginBody(email, password))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Success(body)
            } else {
                Error(code = response.code(), message = handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    /**
     * Posts the email to the resend path of registration, with the same result mapping as signUp.
     */
    suspend fun resendEmail(email: String): ApiResult<SignUpStringResponse> {
        return try {
            val url = BALEndPoints.appGroup + "/user/register/resend-email/"
            val response = api.resendEmail(url, EmailBody(email))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Success(body)
            } else {
                Error(code = response.code(), message = handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    /**
     * The key is sent as token, and the new password is sent twice, as in changePassword. The
     * parameter order is email, newPassword, key.
     */
    suspend fun resetPassword(email: String, newPassword: String, key: String): ApiResult<SignUpStringResponse> {
        return try {
            val url = BALEndPoints.appGroup + "/user/password/reset/confirm/"
            val requestBody = ForgotPasswordBody(email = email, new_password1 = newPassword, new_password2 = newPassword, token = key)
            val response = api.resetPassword(url, requestBody)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Success(body)
            } else {
                Error(code = response.code(), message = handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    /**
     * The password fills both password1 and password2, so registration always submits a matching
     * confirmation.
     */
    suspend fun signUp(email: String, password: String): ApiResult<SignUpStringResponse> {
        return try {
            val url = BALEndPoints.appGroup + "/user/register/"
            val requestBody = SignUpBody(email = email, password1 = password, password2 = password)
            val response = api.signUp(url, requestBody)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Success(body)
            } else {
                Error(code = response.code(), message = handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    /**
     * Sends the email together with the key to confirm the address registered through signUp.
     */
    suspend fun verify(email: String, key: String): ApiResult<SignUpStringResponse> {
        return try {
            val url = BALEndPoints.appGroup + "/user/register/verify-email/"
            val response = api.verify(url, VerifyBody(email, key))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Success(body)
            } else {
                Error(code = response.code(), message = handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    /**
     * The key comes first here, unlike resetPassword where it comes last. Positional callers must
     * follow each order exactly.
     */
    suspend fun verifyResetPassword(key: String, email: String): ApiResult<SignUpStringResponse> {
        return try {
            val url = BALEndPoints.appGroup + "/user/password/reset/verify/"
            val response = api.verifyResetPassword(url, VerifyResetPasswordBody(token = key, email = email))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Success(body)
            } else {
                Error(code = response.code(), message = handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    /**
     * Sends the given user object to the user endpoint. The server's reply, not the argument, is
     * what gets stored and returned.
     */
    internal suspend fun updateUserData(
        body: LoginUserDataResponse
    ): ApiResult<LoginUserDataResponse> {
        return try {

            val url = BALEndPoints.appGroup + "/user/"
            val response = api.updateUserData(url, body)
            val userData = response.body()

            if (response.isSuccessful && userData != null) {

                // prefs are only stored when the server returned a user id
                userData.id?.let { id ->
                    saveLoginPrefs(
                        userId = id,
                        analyticsEnabled = userData.analyticsEnabled ?: true,
                        notificationsEnabled = userData.notificationEnabled ?: true,
                        userType = userData.userType
                    )
                }

                // The returned value is the server's copy, which may differ from the body that was
                // sent.
                Success(userData)
            } else {
                Error(code = response.code(), message = handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    /**
     * Returns nothing. On a failed or empty response, or an exception, the caller cannot tell that
     * no user was saved.
     */
    suspend fun fetchAndSaveUserData() {
        try {
            val url = BALEndPoints.appGroup + "/user/"
            val response = api.userData(url)
            val data = response.body()
            if (response.isSuccessful && data != null) {
                UserManager.saveUser(data)
            }
        } catch (e: Exception) {
            // failures are ignored, the stored user stays as it was
        }
    }


    //region local prefs
    fun saveLoginPrefs(
        userId: Int? = null,
        analyticsEnabled: Boolean? = null,
        notificationsEnabled: Boolean? = null,
        userType: String? = null
    ) {
        // Each preference is written only when its argument is non-null. A null keeps the
        // previously stored value, so this method can only add or overwrite, never clear.
        userId?.let {
            BALSharedPreferencesManager.getInstance().edit().putInt(
                "login_user_id",
                it
            ).apply()
            // The analytics user id is set whenever a login user id is stored, which keeps the two
            // in step.
            setAnalyticsUserId(it)
        }
        // user_type is written through applyString, while the other values go through edit() and
        // apply() directly.
        userType?.let{ type ->
            BALSharedPreferencesManager.getInstance()
                .applyString("user_type", type)
        }
        notificationsEnabled?.let {
            BALSharedPreferencesManager.getInstance().edit()
                .putBoolean("login_notifications_enabled", it)
                .apply()
        }
    }

    /**
     * A null id is ignored, so this method cannot reset the analytics user id.
     */
    fun setAnalyticsUserId(userId: Int? = null) {
        userId?.let {
            BALAnalytics.instance.setupUserId(userId)
        }
    }
    //endregion local prefs

}
