/*
 * Reports whether the car's guest login worked; no data passed.
 */
package com.talvafen.panther.sdk.feature.auto.interfaces

interface OnLoginAsGuestCallback {
    fun onLoginSuccess()
    fun onLoginError()
}
