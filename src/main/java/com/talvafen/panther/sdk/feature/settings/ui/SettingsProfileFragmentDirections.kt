/*
 * Builds the navigation actions that lead away from the settings profile screen, with each
 * companion factory returning a NavDirections bound to one action ID. Only the change-password
 * action carries an argument: a Boolean packed into the bundle under the key setPassword. The
 * other actions use ActionOnlyNavDirections, which have an empty bundle.
 */
package com.talvafen.panther.sdk.feature.settings.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.talvafen.panther.sdk.R

/**
 * The private constructor prevents instances, so callers go through the companion factories.
 */
class SettingsProfileFragmentDirections private constructor() {
  data class ChangeSetPasswordDirections(
    val setPassword: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_changeSetPassword

    /**
     * A new Bundle is built on each read, so changing one result never affects a later navigation.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("setPassword", this.setPassword)
        return result
      }

    override fun toString(): String = "ActionToChangeSetPassword(setPassword=$setPassword)"
  }

  companion object {
    public fun actionToSettingsEditUserDataFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_settingsEditUserDataFragment)

    public fun actionToSettingsEditUserPhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_settingsEditUserPhoneFragment)

    public fun actionToSettingsEditUserAddressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_settingsEditUserAddressFragment)

    public fun actionToChangeSetPassword(setPassword: Boolean): NavDirections =
        ChangeSetPasswordDirections(setPassword)

    public fun actionToSettingsDeleteAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_settingsDeleteAccountFragment)
  }
}
