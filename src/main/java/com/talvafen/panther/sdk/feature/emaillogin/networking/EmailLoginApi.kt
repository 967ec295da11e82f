/*
 * Declares the e-mail account endpoints as suspending Retrofit calls. Every method takes its full
 * URL through @Url, so the caller builds the paths. Each returns a Response, so an HTTP error
 * comes back as an unsuccessful response to check, while a network failure throws from the call.
 */
package com.talvafen.panther.sdk.feature.emaillogin.networking

import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.panther.sdk.feature.emaillogin.model.ChangePasswordBody
import com.talvafen.panther.sdk.feature.emaillogin.model.EmailBody
import com.talvafen.panther.sdk.feature.emaillogin.model.EmailExistsResponse
import com.talvafen.panther.sdk.feature.emaillogin.model.ForgotPasswordBody
import com.talvafen.panther.sdk.feature.emaillogin.model.LoginBody
import com.talvafen.panther.sdk.feature.emaillogin.model.SignUpBody
import com.talvafen.panther.sdk.feature.emaillogin.model.SignUpStringResponse
import com.talvafen.panther.sdk.feature.emaillogin.model.VerifyBody
import com.talvafen.panther.sdk.feature.emaillogin.model.VerifyResetPasswordBody
import com.talvafen.panther.sdk.feature.login.entities.LoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Url

/** The e-mail account endpoints; EmailLoginRepository hands in each full URL. */
interface EmailLoginApi {

    /**
     * Sends the address alone; the answer also says whether a password is set.
     */
    @POST
    suspend fun checkExist(@Url url: String, @Body body: EmailBody): Response<EmailExistsResponse>

    @POST
    suspend fun login(@Url url: String, @Body body: LoginBody): Response<LoginResponse>

    /**
     * This call and those after it up to changePassword share SignUpStringResponse as their
     * answer.
     */
    @POST
    suspend fun signUp(@Url url: String, @Body body: SignUpBody): Response<SignUpStringResponse>

    @POST
    suspend fun verify(@Url url: String, @Body body: VerifyBody): Response<SignUpStringResponse>

    @POST
    suspend fun resendEmail(@Url url: String, @Body body: EmailBody): Response<SignUpStringResponse>

    /**
     * A reset takes three calls: this one sends the mail, verifyResetPassword checks its token,
     * and resetPassword sets the password.
     */
    @POST
    suspend fun forgotPassword(@Url url: String, @Body body: EmailBody): Response<SignUpStringResponse>

    @POST
    suspend fun verifyResetPassword(@Url url: String, @Body body: VerifyResetPasswordBody): Response<SignUpStringResponse>

    @POST
    suspend fun resetPassword(@Url url: String, @Body body: ForgotPasswordBody): Response<SignUpStringResponse>

    @POST
    suspend fun changePassword(@Url url: String, @Body body: ChangePasswordBody): Response<SignUpStringResponse>

    /**
     * updateUserData sends the same type back with PATCH and reads the answer as that type.
     */
    @GET
    suspend fun userData(@Url url: String): Response<LoginUserDataResponse>

    @PATCH
    suspend fun updateUserData(@Url url: String, @Body body: LoginUserDataResponse): Response<LoginUserDataResponse>
}
