/*
 * Builds navigation requests for actions leaving the profile settings screen. Four factories
 * return ActionOnlyNavDirections with just an action id. The password action wraps a single flag
 * in a private data class whose arguments getter puts it into a new Bundle.
 */
package com.talvafen.panther.sdk

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class NavigationSettingsProfileDirections private constructor() {
  private data class ActionToChangeSetPassword(
    public val setPassword: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_changeSetPassword

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The flag is the only value passed, so the destination receives just setPassword, true or
        // false as the caller chose.
        result.putBoolean("setPassword", this.setPassword)
        return result
      }
  }

  public companion object {
    public fun actionToSettingsEditUserDataFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_settingsEditUserDataFragment)

    public fun actionToSettingsEditUserPhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_settingsEditUserPhoneFragment)

    public fun actionToSettingsEditUserAddressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_settingsEditUserAddressFragment)

    public fun actionToSettingsDeleteAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_settingsDeleteAccountFragment)

    public fun actionToChangeSetPassword(setPassword: Boolean): NavDirections =
        ActionToChangeSetPassword(setPassword)
  }
}
