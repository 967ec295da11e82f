/*
 * Holds this screen's single required navigation argument, an array of playlist items, and
 * converts it to and from a Bundle or a SavedStateHandle under the key "playlistInList". Both read
 * paths require the key to be present with a non-null value, and throw IllegalArgumentException
 * otherwise. They also cast each stored element back to PlaylistMixItem, so an element of another
 * type throws ClassCastException.
 */
package com.talvafen.panther.sdk.feature.mixer.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem
import java.util.Arrays
import kotlin.jvm.JvmStatic

data class AddNewMixFragmentArgs(
  val playlistInList: Array<PlaylistMixItem>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // putParcelableArray only accepts Parcelable elements, so PlaylistMixItem must implement
    // Parcelable for this to compile.
    result.putParcelableArray("playlistInList", this.playlistInList)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("playlistInList", this.playlistInList)
    return result
  }

  /**
   * Arrays.toString prints the element contents; the array's default toString would give only its
   * identity.
   */
  override fun toString(): String = "AddNewMixFragmentArgs(playlistInList=" +
      Arrays.toString(this.playlistInList) + ")"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddNewMixFragmentArgs {
      // The class loader is set before reading so that unparcelling can resolve PlaylistMixItem.
      bundle.setClassLoader(AddNewMixFragmentArgs::class.java.classLoader)
      val __playlistInList : Array<PlaylistMixItem>?
      if (bundle.containsKey("playlistInList")) {
        val parcelableArray = bundle.getParcelableArray("playlistInList")
        __playlistInList = if (parcelableArray != null) {
          // getParcelableArray returns Array<Parcelable>, so each element is cast and a typed
          // array is rebuilt.
          parcelableArray.map { it as PlaylistMixItem }.toTypedArray()
        } else {
          null
        }
        // A key that is present but holds null is rejected just like a missing key.
        if (__playlistInList == null) {
          throw IllegalArgumentException("Argument \"playlistInList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"playlistInList\" is missing and does not have an android:defaultValue")
      }
      return AddNewMixFragmentArgs(__playlistInList)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddNewMixFragmentArgs {
      val __playlistInList : Array<PlaylistMixItem>?
      if (savedStateHandle.contains("playlistInList")) {
        // The value is read as Array<Parcelable> and recast element by element, as in fromBundle.
        val parcelableArray = savedStateHandle.get<Array<Parcelable>>("playlistInList")
        __playlistInList = if (parcelableArray != null) {
          parcelableArray.map { it as PlaylistMixItem }.toTypedArray()
        } else {
          null
        }
        if (__playlistInList == null) {
          throw IllegalArgumentException("Argument \"playlistInList\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"playlistInList\" is missing and does not have an android:defaultValue")
      }
      return AddNewMixFragmentArgs(__playlistInList)
    }
  }
}
