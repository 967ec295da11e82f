/*
 * Relays the guest login result to the car's callback one to one: success to success, error to
 * error.
 */
package com.talvafen.panther.sdk.feature.auto

import com.talvafen.panther.sdk.feature.auto.interfaces.OnLoginAsGuestCallback
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository

class AndroidAutoManagerLoginAsGuest(private val callback: OnLoginAsGuestCallback) : LoginRepository.OnLoginGuestResponse {
    override fun onLoginAsGuestSuccess() = callback.onLoginSuccess()
    override fun onLoginAsGuestError() = callback.onLoginError()
}
