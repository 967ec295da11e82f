/*
 * Runs the email sign-in, sign-up, verification and password flows for a screen. Each public
 * method launches a coroutine on the IO dispatcher, calls the matching EmailLoginRepository
 * method, and branches on the Success or Error result from com.talvafen.commons.rest. Every call
 * sets showProgress to true before the repository call and back to false before the branch.
 * Outcomes go out through read-only LiveData views backed by private mutable fields, using
 * postValue because the work runs off the main thread. Only login also stores access data through
 * LoginRepository, sends the stored notification token and fetches user data before it publishes
 * the response.
 */
package com.talvafen.panther.sdk.feature.emaillogin.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.commons.ui.viewmodel.BaseViewModel
import com.talvafen.panther.sdk.feature.emaillogin.model.EmailExistsResponse
import com.talvafen.panther.sdk.feature.emaillogin.repo.EmailLoginRepository
import com.talvafen.panther.sdk.feature.login.entities.LoginResponse
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmailLoginViewModel : BaseViewModel() {

    /**
     * A single repository is created per view model instance and shared by every flow below.
     */
    private val repository = EmailLoginRepository()

    /**
     * Carries the Error message for checkIfExists, forgotPassword, resendEmail, resetPassword and
     * signUp. Failures from verify and verifyResetPassword go to verifyErrors instead, so
     * observers can tell them apart.
     */
    private val mutableErrors = MutableLiveData<String>()
    val errors: LiveData<String> = mutableErrors

    /**
     * Shared by every flow. Two calls that overlap can clear it while the other one is still
     * running.
     */
    private val mutableShowProgress = MutableLiveData<Boolean>()
    val showProgress: LiveData<Boolean> = mutableShowProgress

    private val mutableEmailExists = MutableLiveData<EmailExistsResponse>()
    val emailExists: LiveData<EmailExistsResponse> = mutableEmailExists

    private val mutableVerifyEmailSent = MutableLiveData<Boolean>()
    val verifyEmailSent: LiveData<Boolean> = mutableVerifyEmailSent

    private val mutableVerifyEmailReSent = MutableLiveData<Boolean>()
    val verifyEmailReSent: LiveData<Boolean> = mutableVerifyEmailReSent

    private val mutableVerifyErrors = MutableLiveData<String>()
    val verifyErrors: LiveData<String> = mutableVerifyErrors

    /**
     * Both verify and verifyResetPassword set this on success, so the value alone does not say
     * which check passed.
     */
    private val mutableVerificationDone = MutableLiveData<Boolean>()
    val verificationDone: LiveData<Boolean> = mutableVerificationDone

    private val mutableVerificationNeeded = MutableLiveData<Boolean>()
    val verificationNeeded: LiveData<Boolean> = mutableVerificationNeeded

    private val mutableLoginResponse = MutableLiveData<LoginResponse>()
    val loginResponse: LiveData<LoginResponse> = mutableLoginResponse

    private val mutablePasswordResetEmailSent = MutableLiveData<Boolean>()
    val passwordResetEmailSent: LiveData<Boolean> = mutablePasswordResetEmailSent

    /**
     * Both changePassword and resetPassword set this on success.
     */
    private val mutablePasswordResetChanged = MutableLiveData<Boolean>()
    val passwordResetChanged: LiveData<Boolean> = mutablePasswordResetChanged

    /**
     * Set on any Error from login or changePassword. The message carried by the Error is dropped,
     * not forwarded to errors.
     */
    private val mutableInvalidCredentials = MutableLiveData<Boolean>()
    val invalidCredentials: LiveData<Boolean> = mutableInvalidCredentials

    /**
     * Builds an otherwise empty LoginUserDataResponse holding only the token saved under
     * "notification_token". The token is null if nothing was stored under that key. The repository
     * result is ignored, and no LiveData is touched.
     */
    private suspend fun updateFcmToken() {
        val loginRequest = LoginUserDataResponse()

        loginRequest.fcmToken = BALSharedPreferencesManager.getInstance().sp.getString(
            "notification_token", null)

        // The update is passed as a block to BaseViewModel's isBallSessionValidSuspend rather than
        // called directly.
        isBallSessionValidSuspend {
            repository.updateUserData(loginRequest)
        }
    }

    fun changePassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike the other flows, the progress changes and the result handling all happen
            // inside the block given to isBallSessionValidSuspend.
            isBallSessionValidSuspend {
                mutableShowProgress.postValue(true)

                val result = repository.changePassword(oldPassword, newPassword)

                mutableShowProgress.postValue(false)

                when (result) {
                    is com.talvafen.commons.rest.Success -> {
                        mutablePasswordResetChanged.postValue(true)
                    }
                    is com.talvafen.commons.rest.Error -> {
                        // A failed change is reported as invalid credentials, not through errors.
                        mutableInvalidCredentials.postValue(true)
                    }
                }
            }
        }
    }

    fun checkIfExists(email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableShowProgress.postValue(true)

            val result = repository.checkIfExists(email = email)

            mutableShowProgress.postValue(false)

            when (result) {
                is com.talvafen.commons.rest.Success -> {
                    // The EmailExistsResponse from the repository is passed to observers
                    // unchanged.
                    mutableEmailExists.postValue(result.data)
                }
                is com.talvafen.commons.rest.Error -> {
                    mutableErrors.postValue(result.message)
                }
            }
        }
    }

    fun forgotPassword(email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableShowProgress.postValue(true)

            val result = repository.forgotPassword(email = email)

            mutableShowProgress.postValue(false)

            when (result) {
                is com.talvafen.commons.rest.Success -> {
                    mutablePasswordResetEmailSent.postValue(true)
                }
                is com.talvafen.commons.rest.Error -> {
                    mutableErrors.postValue(result.message)
                }
            }
        }
    }

    /**
     * fromSignIn defaults to false, so callers that omit it never get the verification branch.
     */
    fun login(email: String, password: String, fromSignIn: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableShowProgress.postValue(true)

            val result = repository.login(email, password)

            mutableShowProgress.postValue(false)
            when (result) {
                is com.talvafen.commons.rest.Success -> {
                    // Takes the verification branch only when all three hold. For example,
                    // emailVerified false with fromSignIn true posts verificationNeeded and saves
                    // nothing. emailVerified null or true, or fromSignIn false, falls through to
                    // the full login, even for an unverified address.
                    if (result.data.emailVerified != null && result.data.emailVerified == false && fromSignIn) {
                        mutableVerificationNeeded.postValue(true)
                    } else {
                        // The access data is saved and the registered flag is set before the token
                        // update and the user-data fetch run. Both of those suspend calls finish
                        // before loginResponse is posted, so observers see the response only after
                        // all these steps.
                        val loginRepository = LoginRepository.getInstance()
                        loginRepository.saveAccessData(result.data,false)
                        loginRepository.setUserDataRegisteredFlag(true)
                        // Runs on the same coroutine, so a slow token update delays the user-data
                        // fetch and the response.
                        updateFcmToken()
                        repository.fetchAndSaveUserData()
                        mutableLoginResponse.postValue(result.data)
                    }
                }
                is com.talvafen.commons.rest.Error -> {
                    mutableInvalidCredentials.postValue(true)
                }
            }
        }
    }

    /**
     * Success posts verifyEmailReSent, which is kept separate from the verifyEmailSent flag set by
     * signUp.
     */
    fun resendEmail(email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableShowProgress.postValue(true)

            val result = repository.resendEmail(email = email)

            mutableShowProgress.postValue(false)

            when (result) {
                is com.talvafen.commons.rest.Success -> {
                    mutableVerifyEmailReSent.postValue(true)
                }
                is com.talvafen.commons.rest.Error -> {
                    mutableErrors.postValue(result.message)
                }
            }
        }
    }

    fun resetPassword(email: String, password: String, key: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableShowProgress.postValue(true)

            // The key is sent along with the email and the new password, and success is reported
            // through passwordResetChanged.
            val result = repository.resetPassword(email = email, newPassword = password, key = key)

            mutableShowProgress.postValue(false)

            when (result) {
                is com.talvafen.commons.rest.Success -> {
                    mutablePasswordResetChanged.postValue(true)
                }
                is com.talvafen.commons.rest.Error -> {
                    mutableErrors.postValue(result.message)
                }
            }
        }
    }

    fun signUp(email: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableShowProgress.postValue(true)

            val result = repository.signUp(email, password)

            mutableShowProgress.postValue(false)

            when (result) {
                is com.talvafen.commons.rest.Success -> {
                    // A successful sign-up only posts verifyEmailSent. Unlike login, it saves no
                    // access data and fetches no user data.
                    mutableVerifyEmailSent.postValue(true)
                }
                is com.talvafen.commons.rest.Error -> {
                    mutableErrors.postValue(result.message)
                }
            }
        }
    }

    fun verify(email: String, key: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableShowProgress.postValue(true)

            // Success posts verificationDone and failure posts verifyErrors, never the general
            // errors.
            val result = repository.verify(email = email, key = key)

            mutableShowProgress.postValue(false)

            when (result) {
                is com.talvafen.commons.rest.Success -> {
                    mutableVerificationDone.postValue(true)
                }
                is com.talvafen.commons.rest.Error -> {
                    mutableVerifyErrors.postValue(result.message)
                }
            }
        }
    }

    fun verifyResetPassword(email: String, key: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableShowProgress.postValue(true)

            // Same handling as verify, except that it calls the reset-password check and so shares
            // verificationDone and verifyErrors with it.
            val result = repository.verifyResetPassword(email = email, key = key)

            mutableShowProgress.postValue(false)

            when (result) {
                is com.talvafen.commons.rest.Success -> {
                    mutableVerificationDone.postValue(true)
                }
                is com.talvafen.commons.rest.Error -> {
                    mutableVerifyErrors.postValue(result.message)
                }
            }
        }
    }
}
