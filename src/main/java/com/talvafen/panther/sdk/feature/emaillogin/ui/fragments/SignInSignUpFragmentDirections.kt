/*
 * Builds the navigation requests that leave the sign-in-or-sign-up screen. Both carry only the
 * email, under the same "email" key, so each destination must read it by that name. The companion
 * factories return NavDirections, and each read of arguments makes a new Bundle.
 */
package com.talvafen.panther.sdk.feature.emaillogin.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.R

class SignInSignUpFragmentDirections private constructor() {
  private data class ActionToSignInFragment(
    val email: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_signInFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        return result
      }
  }

  private data class ActionToSignUpFragment(
    val email: String
  ) : NavDirections {
    /**
     * The action id is the only thing that sets this request apart from the sign-in one.
     */
    override val actionId: Int = R.id.action_to_signUpFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        return result
      }
  }

  companion object {
    /// @return [NavDirections]
    fun actionToSignInFragment(email: String): NavDirections =
        ActionToSignInFragment(email)

    /// @return [NavDirections]
    fun actionToSignUpFragment(email: String): NavDirections =
        ActionToSignUpFragment(email)
  }
}
