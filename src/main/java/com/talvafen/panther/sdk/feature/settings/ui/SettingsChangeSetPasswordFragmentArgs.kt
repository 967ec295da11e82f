/*
 * Carries one required boolean navigation argument, setPassword, and converts it to and from a
 * Bundle or a SavedStateHandle under the key "setPassword". Both factory methods throw
 * IllegalArgumentException when the key is absent, and the SavedStateHandle path also rejects a
 * stored null. For example, SettingsChangeSetPasswordFragmentArgs(true).toBundle() passed to
 * fromBundle gives back an equal instance.
 */
package com.talvafen.panther.sdk.feature.settings.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SettingsChangeSetPasswordFragmentArgs(
  val setPassword: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("setPassword", this.setPassword)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["setPassword"] = this.setPassword
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SettingsChangeSetPasswordFragmentArgs {
      bundle.setClassLoader(SettingsChangeSetPasswordFragmentArgs::class.java.classLoader)
      val __setPassword : Boolean
      // The containsKey check is needed because getBoolean returns false for a missing key, which
      // would be indistinguishable from a real false.
      if (bundle.containsKey("setPassword")) {
        __setPassword = bundle.getBoolean("setPassword")
      } else {
        throw IllegalArgumentException("Required argument \"setPassword\" is missing and does not have an android:defaultValue")
      }
      return SettingsChangeSetPasswordFragmentArgs(__setPassword)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SettingsChangeSetPasswordFragmentArgs {
      // Declared nullable because reading from the handle can yield null. A key that is present
      // but holds null is rejected separately below.
      val __setPassword : Boolean?
      if (savedStateHandle.contains("setPassword")) {
        __setPassword = savedStateHandle["setPassword"]
        if (__setPassword == null) {
          throw IllegalArgumentException("Argument \"setPassword\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"setPassword\" is missing and does not have an android:defaultValue")
      }
      // After the null check, the value is smart-cast to a non-null Boolean here.
      return SettingsChangeSetPasswordFragmentArgs(__setPassword)
    }
  }
}
