/*
 * Navigation argument holder for the new-password screen with three non-null strings: email, key
 * and token. The write methods use those names as keys. The companion readers check them one at a
 * time in the order email, key, token and throw IllegalArgumentException on the first that is
 * missing or null.
 */
package com.talvafen.panther.sdk.feature.emaillogin.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.lang.IllegalArgumentException
import kotlin.String
import kotlin.jvm.JvmStatic

public data class ResetPasswordSingInFragmentArgs(
  public val email: String,
  public val key: String,
  public val token: String
) : NavArgs {
  /**
   * The keys here must match what fromBundle reads; ForgotPasswordFragmentDirections builds the
   * same bundle for its navigation action.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("email", this.email)
    result.putString("key", this.key)
    result.putString("token", this.token)
    return result
  }

  /**
   * Stores the three strings directly in the handle, which fromSavedStateHandle reads back with
   * the same keys.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("email", this.email)
    result.set("key", this.key)
    result.set("token", this.token)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ResetPasswordSingInFragmentArgs {
      // Sets the class loader before reading, as the other argument classes here do.
      bundle.setClassLoader(ResetPasswordSingInFragmentArgs::class.java.classLoader)
      // Example: a bundle holding only "key" and "token" fails here on email, so a bundle missing
      // several keys names only the first one in this order.
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      // Reached only when email was valid; a missing key throws here even if token is also absent.
      val __key : String?
      if (bundle.containsKey("key")) {
        __key = bundle.getString("key")
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      // The token is checked last, and all three must pass before the instance is built.
      val __token : String?
      if (bundle.containsKey("token")) {
        __token = bundle.getString("token")
        if (__token == null) {
          throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
      }
      return ResetPasswordSingInFragmentArgs(__email, __key, __token)
    }

    /**
     * Same three checks in the same order as fromBundle, without the class loader step; the
     * messages here end without a full stop.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ResetPasswordSingInFragmentArgs {
      val __email : String?
      if (savedStateHandle.contains("email")) {
        __email = savedStateHandle["email"]
        if (__email == null) {
          throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
      }
      val __key : String?
      if (savedStateHandle.contains("key")) {
        __key = savedStateHandle["key"]
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      val __token : String?
      if (savedStateHandle.contains("token")) {
        __token = savedStateHandle["token"]
        if (__token == null) {
          throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
      }
      return ResetPasswordSingInFragmentArgs(__email, __key, __token)
    }
  }
}
