/*
 * Adapts the general login response to the guest listener. The newSignUp flag is dropped, so that
 * listener cannot tell a new sign-up apart.
 */
package com.talvafen.panther.sdk.feature.login.rest

/** Hands the result of an automatic guest login on to the guest-login listener. */
internal class AutoLoginGuestCallback(
    private val listener: LoginRepository.OnLoginGuestResponse,
) : LoginRepository.OnLoginResponse {
    override fun onLoginSuccess(newSignUp: Boolean) = listener.onLoginAsGuestSuccess()

    override fun onLoginError() = listener.onLoginAsGuestError()
}
