/*
 * Writes the mix details screen's arguments to a Bundle or a SavedStateHandle and reads them back
 * under the same keys. mixId is required; fromPlaylist is optional and defaults to false. A write
 * followed by a read therefore gives an equal object.
 */
package com.talvafen.panther.sdk.feature.mixer.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.Boolean
import kotlin.Int

public data class MixDetailsFragmentArgs(
  public val mixId: Int,
  public val fromPlaylist: Boolean = false
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("mixId", this.mixId)
    result.putBoolean("fromPlaylist", this.fromPlaylist)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("mixId", this.mixId)
    result.set("fromPlaylist", this.fromPlaylist)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MixDetailsFragmentArgs {
      bundle.setClassLoader(MixDetailsFragmentArgs::class.java.classLoader)
      val __mixId : Int
      // A missing mixId throws, while a missing fromPlaylist falls back to false. For example, a
      // bundle holding only mixId 7 gives MixDetailsFragmentArgs(7, false).
      if (bundle.containsKey("mixId")) {
        __mixId = bundle.getInt("mixId")
      } else {
        throw IllegalArgumentException("Required argument \"mixId\" is missing and does not have an android:defaultValue")
      }
      val __fromPlaylist : Boolean
      if (bundle.containsKey("fromPlaylist")) {
        __fromPlaylist = bundle.getBoolean("fromPlaylist")
      } else {
        __fromPlaylist = false
      }
      return MixDetailsFragmentArgs(__mixId, __fromPlaylist)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MixDetailsFragmentArgs {
      val __mixId : Int?
      if (savedStateHandle.contains("mixId")) {
        __mixId = savedStateHandle["mixId"]
        // A handle can hold the key with a null value. That case throws here instead of passing
        // null into the non-null Int.
        if (__mixId == null) {
          throw IllegalArgumentException("Argument \"mixId\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mixId\" is missing and does not have an android:defaultValue")
      }
      val __fromPlaylist : Boolean?
      if (savedStateHandle.contains("fromPlaylist")) {
        __fromPlaylist = savedStateHandle["fromPlaylist"]
        // For fromPlaylist, a key present with a null value also throws, while an absent key gives
        // false.
        if (__fromPlaylist == null) {
          throw IllegalArgumentException("Argument \"fromPlaylist\" of type boolean does not support null values")
        }
      } else {
        __fromPlaylist = false
      }
      return MixDetailsFragmentArgs(__mixId, __fromPlaylist)
    }
  }
}
