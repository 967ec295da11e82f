/*
 * Navigation actions out of the forgot-password screen, where the only one leads to the
 * new-password screen with email, key and token. The constructor is private, so callers use the
 * companion factory.
 */
package com.talvafen.panther.sdk.feature.emaillogin.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.R
import kotlin.Int
import kotlin.String

public class ForgotPasswordFragmentDirections private constructor() {
  private data class ActionToResetPasswordSingInFragment(
    public val email: String,
    public val key: String,
    public val token: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_toResetPasswordSingInFragment

    /**
     * Built afresh on every read, using the same three keys that
     * ResetPasswordSingInFragmentArgs.fromBundle requires.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("key", this.key)
        result.putString("token", this.token)
        return result
      }
  }

  public companion object {
    public fun actionToResetPasswordSingInFragment(email: String, key: String, token: String): NavDirections = ActionToResetPasswordSingInFragment(email, key, token)
  }
}
