/*
 * Moves the single required voucher argument between a navigation Bundle or SavedStateHandle and a
 * typed object. Writing prefers Parcelable over Serializable by checking which one VoucherModel
 * implements, and throws if it implements neither. Reading makes the same check and then casts
 * back. A missing key and a stored null both throw IllegalArgumentException, so a built instance
 * always holds a voucher.
 */
package com.talvafen.panther.sdk.feature.voucher.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherModel
import java.io.Serializable
import java.lang.IllegalArgumentException
import java.lang.UnsupportedOperationException
import kotlin.Suppress
import kotlin.jvm.JvmStatic

public data class VoucherDetailFragmentArgs(
  public val voucher: VoucherModel
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the declared class, not the instance, so every call takes the same
    // branch whatever the runtime object is.
    if (Parcelable::class.java.isAssignableFrom(VoucherModel::class.java)) {
      result.putParcelable("voucher", this.voucher as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VoucherModel::class.java)) {
      result.putSerializable("voucher", this.voucher as Serializable)
    } else {
      throw UnsupportedOperationException(VoucherModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(VoucherModel::class.java)) {
      result.set("voucher", this.voucher as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VoucherModel::class.java)) {
      result.set("voucher", this.voucher as Serializable)
    } else {
      throw UnsupportedOperationException(VoucherModel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): VoucherDetailFragmentArgs {
      // The class loader is set so that Parcelable values can be rebuilt from the bundle with this
      // app's classes.
      bundle.setClassLoader(VoucherDetailFragmentArgs::class.java.classLoader)
      val __voucher : VoucherModel?
      if (bundle.containsKey("voucher")) {
        if (Parcelable::class.java.isAssignableFrom(VoucherModel::class.java) ||
            Serializable::class.java.isAssignableFrom(VoucherModel::class.java)) {
          // bundle.get is untyped, so the cast to VoucherModel? throws ClassCastException if
          // another type was stored under the key.
          __voucher = bundle.get("voucher") as VoucherModel?
        } else {
          throw UnsupportedOperationException(VoucherModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected separately from a missing key, with
        // its own message.
        if (__voucher == null) {
          throw IllegalArgumentException("Argument \"voucher\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"voucher\" is missing and does not have an android:defaultValue")
      }
      return VoucherDetailFragmentArgs(__voucher)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VoucherDetailFragmentArgs {
      val __voucher : VoucherModel?
      if (savedStateHandle.contains("voucher")) {
        if (Parcelable::class.java.isAssignableFrom(VoucherModel::class.java) ||
            Serializable::class.java.isAssignableFrom(VoucherModel::class.java)) {
          __voucher = savedStateHandle.get<VoucherModel?>("voucher")
        } else {
          throw UnsupportedOperationException(VoucherModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__voucher == null) {
          throw IllegalArgumentException("Argument \"voucher\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"voucher\" is missing and does not have an android:defaultValue")
      }
      return VoucherDetailFragmentArgs(__voucher)
    }
  }
}
