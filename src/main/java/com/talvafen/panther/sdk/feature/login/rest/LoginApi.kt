/*
 * Declares the Retrofit calls for login, phone verification, user data and token refresh. Every
 * call takes @Url, so LoginRepository composes each full address. All return Call for enqueuing
 * with this package's callbacks, except refreshTokenSuspend, which returns a Response for
 * coroutines. Answers typed Any are only checked for status.
 */
package com.talvafen.panther.sdk.feature.login.rest

import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.panther.sdk.feature.login.entities.LoginModel
import com.talvafen.panther.sdk.feature.login.entities.LoginPhoneVerificationCodeIn
import com.talvafen.panther.sdk.feature.login.entities.LoginResponse
import com.talvafen.panther.sdk.feature.login.entities.RefreshAccessModel
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

/** The login and user endpoints; each call gets its full URL from LoginRepository. */
internal interface LoginApi {

    /** `{appGroup}/social/{method}/login/` with the provider's token. */
    @POST
    fun login(@Url url: String, @Body body: LoginModel): Call<LoginResponse>

    /** `{appGroup}/social/guest/login/` with the device id. */
    @POST
    fun loginGuest(@Url url: String, @Body body: LoginModel): Call<LoginResponse>

    /** Sends a code by SMS to the phone number stored on the user. */
    @POST
    fun phoneVerification(@Url url: String): Call<Any>

    /**
     * Posts the code the user typed for checking.
     */
    @POST
    fun phoneVerificationCode(@Url url: String, @Body body: LoginPhoneVerificationCodeIn): Call<Any>

    /**
     * Removes the phone number stored on the user.
     */
    @POST
    fun deletePhoneNumber(@Url url: String): Call<Any>

    /**
     * Reads the current user's data.
     */
    @GET
    fun userData(@Url url: String): Call<LoginUserDataResponse>

    /** Changes only the fields that the body carries. */
    @PATCH
    fun updateUserData(@Url url: String, @Body body: LoginUserDataResponse): Call<LoginUserDataResponse>

    /**
     * Deletes the user.
     */
    @DELETE
    fun deleteUserData(@Url url: String): Call<Any>

    /**
     * Exchanges the refresh model for a new login response, enqueued or executed as a Call.
     */
    @POST
    fun refreshToken(@Url url: String, @Body body: RefreshAccessModel): Call<LoginResponse>

    /**
     * The same exchange as refreshToken, for callers inside a coroutine.
     */
    @POST
    suspend fun refreshTokenSuspend(@Url url: String, @Body body: RefreshAccessModel): Response<LoginResponse>

    /**
     * Posts with no body.
     */
    @POST
    fun updateQuantyoo(@Url url: String): Call<Any>
}
