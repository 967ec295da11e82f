/*
 * Defines the navigation action from this screen to the payment registration screen. The companion
 * factory wraps the close-button flag in a private NavDirections, which turns it into arguments.
 */
package com.talvafen.panther.sdk.feature.login.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.R

class LoginRegisterPhoneFragmentDirections private constructor() {
  companion object {
    fun actionLoginAddPhoneFragmentToLoginRegisterUserPaymentFragment(enableCloseButton:
        Boolean = false): NavDirections =
        ActionLoginAddPhoneFragmentToLoginRegisterUserPaymentFragment(enableCloseButton)
  }

  private data class ActionLoginAddPhoneFragmentToLoginRegisterUserPaymentFragment(val enableCloseButton: Boolean =
      false) : NavDirections {
    override val actionId: Int =
        R.id.action_loginAddPhoneFragment_to_loginRegisterUserPaymentFragment

    /**
     * Builds a new Bundle on each read; for example, passing true yields a bundle whose
     * "enableCloseButton" key holds true, and it holds false by default.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("enableCloseButton", this.enableCloseButton)
        return result
      }
  }
}
