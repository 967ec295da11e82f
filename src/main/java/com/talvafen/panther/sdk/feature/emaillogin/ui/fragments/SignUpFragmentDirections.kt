/*
 * Navigation action out of the sign-up screen to the verification screen, carrying e-mail and
 * password. The private constructor leaves the companion factory as the only entry.
 */
package com.talvafen.panther.sdk.feature.emaillogin.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.R
import kotlin.Int
import kotlin.String

public class SignUpFragmentDirections private constructor() {
  private data class ActionToVerifyFragment(
    public val email: String,
    public val password: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_verifyFragment

    /**
     * Rebuilt on each read with the keys that VerifyEmailFragmentArgs requires.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("email", this.email)
        result.putString("password", this.password)
        return result
      }
  }

  public companion object {
    public fun actionToVerifyFragment(email: String, password: String): NavDirections = ActionToVerifyFragment(email, password)
  }
}
