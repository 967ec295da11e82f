/*
 * Builds the navigation requests that leave the sign-in screen, each pairing a fixed action id
 * with the strings it carries. Callers go through the companion factories, which return only the
 * NavDirections interface, and the arguments getter builds a new Bundle on every read.
 */
package com.talvafen.panther.sdk.feature.emaillogin.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.R

class SignInFragmentDirections private constructor() {
  private data class ActionToForgotPasswordFragment(
    val email: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_toForgotPasswordFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name that the destination reads back, or that lookup
        // fails.
        result.putString("email", this.email)
        return result
      }
  }

  private data class ActionSignToVerifyFragment(
    val email: String,
    val password: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_signToVerifyFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("password", this.password)
        return result
      }
  }

  companion object {
    /// @return [NavDirections]
    fun actionToForgotPasswordFragment(email: String): NavDirections =
        ActionToForgotPasswordFragment(email)

    /// @return [NavDirections]
    fun actionSignToVerifyFragment(email: String, password: String): NavDirections =
        ActionSignToVerifyFragment(email, password)
  }
}
