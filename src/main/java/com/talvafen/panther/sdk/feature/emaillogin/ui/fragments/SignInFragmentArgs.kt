/*
 * Navigation argument holder for the sign-in screen with one non-null e-mail, written and read
 * under the key "email". Both companion readers throw IllegalArgumentException rather than return
 * an instance without an address.
 */
package com.talvafen.panther.sdk.feature.emaillogin.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.lang.IllegalArgumentException
import kotlin.String
import kotlin.jvm.JvmStatic

public data class SignInFragmentArgs(
  public val email: String
) : NavArgs {
  /**
   * Produces the bundle shape that fromBundle accepts.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("email", this.email)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("email", this.email)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SignInFragmentArgs {
      // The class loader is set before reading, as in the other argument classes.
      bundle.setClassLoader(SignInFragmentArgs::class.java.classLoader)
      // Example: an absent key throws the "Required argument" message, while a present key holding
      // null throws the "non-null" message.
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      return SignInFragmentArgs(__email)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SignInFragmentArgs {
      // The SavedStateHandle path sets no class loader and has the same two failure cases.
      val __email : String?
      if (savedStateHandle.contains("email")) {
        __email = savedStateHandle["email"]
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      return SignInFragmentArgs(__email)
    }
  }
}
