/*
 * Carries the navigation arguments for the add-playlist-to-mix screen and converts them to and
 * from a Bundle or a SavedStateHandle. Both directions use the same four keys: "mixName",
 * "isEdit", "mixId" and "playlistInList". mixName, isEdit and playlistInList are required. A
 * missing key or a null value makes the factory methods throw IllegalArgumentException. mixId
 * falls back to -1 when its key is absent, so a round trip through toBundle and fromBundle returns
 * equal field values.
 */
package com.talvafen.panther.sdk.feature.mixer.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem

/**
 * mixId is declared last so that it can take its -1 default. The factories therefore pass it in
 * the fourth position, after playlistInList.
 */
data class AddNewPlaylistToMixFragmentArgs(
  val mixName: String,
  val isEdit: Boolean,
  val playlistInList: Array<PlaylistMixItem>,
  val mixId: Int = -1
) : NavArgs {
  /**
   * The key strings written here must match the ones that fromBundle reads. The playlist array
   * goes in as a Parcelable array, so PlaylistMixItem must be Parcelable.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("mixName", this.mixName)
    result.putBoolean("isEdit", this.isEdit)
    result.putInt("mixId", this.mixId)
    result.putParcelableArray("playlistInList", this.playlistInList)
    return result
  }

  /**
   * Stores the same keys as toBundle, with the values as objects. The array is stored as the array
   * itself rather than as a Parcelable array.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("mixName", this.mixName)
    result.set("isEdit", this.isEdit)
    result.set("mixId", this.mixId)
    result.set("playlistInList", this.playlistInList)
    return result
  }

  companion object {
    /**
     * Rebuilds the arguments from a Bundle, checking each key in turn. The first missing or null
     * required value throws before any later key is read.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddNewPlaylistToMixFragmentArgs {
      // Without the class loader of this class, unparceling the PlaylistMixItem elements of the
      // array could fail to find their class.
      bundle.setClassLoader(AddNewPlaylistToMixFragmentArgs::class.java.classLoader)
      val __mixName : String?
      if (bundle.containsKey("mixName")) {
        __mixName = bundle.getString("mixName")
        if (__mixName == null) {
          throw IllegalArgumentException("Argument \"mixName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mixName\" is missing and does not have an android:defaultValue")
      }
      val __isEdit : Boolean
      if (bundle.containsKey("isEdit")) {
        // getBoolean returns a primitive, so only a missing key needs rejecting here, not a null
        // value.
        __isEdit = bundle.getBoolean("isEdit")
      } else {
        throw IllegalArgumentException("Required argument \"isEdit\" is missing and does not have an android:defaultValue")
      }
      val __mixId : Int
      if (bundle.containsKey("mixId")) {
        __mixId = bundle.getInt("mixId")
      } else {
        // This matches the constructor default, so an absent mixId gives the same -1 on either
        // path.
        __mixId = -1
      }
      val __playlistInList : Array<PlaylistMixItem>?
      if (bundle.containsKey("playlistInList")) {
        val __array = bundle.getParcelableArray("playlistInList")
        if (__array != null) {
          // Every element is cast to PlaylistMixItem. A Parcelable of any other type throws
          // ClassCastException rather than IllegalArgumentException.
          __playlistInList = __array.map {
            it as PlaylistMixItem
          }.toTypedArray()
        } else {
          __playlistInList = null
        }
        if (__playlistInList == null) {
          throw IllegalArgumentException("Argument \"playlistInList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"playlistInList\" is missing and does not have an android:defaultValue")
      }
      return AddNewPlaylistToMixFragmentArgs(__mixName, __isEdit, __playlistInList, __mixId)
    }

    /**
     * Does the same as fromBundle, but the handle stores boxed objects. That is why isEdit and
     * mixId are read as nullable and must be checked for null explicitly.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddNewPlaylistToMixFragmentArgs {
      val __mixName : String?
      if (savedStateHandle.contains("mixName")) {
        __mixName = savedStateHandle["mixName"]
        if (__mixName == null) {
          throw IllegalArgumentException("Argument \"mixName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"mixName\" is missing and does not have an android:defaultValue")
      }
      val __isEdit : Boolean?
      if (savedStateHandle.contains("isEdit")) {
        __isEdit = savedStateHandle["isEdit"]
        if (__isEdit == null) {
          throw IllegalArgumentException("Argument \"isEdit\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isEdit\" is missing and does not have an android:defaultValue")
      }
      val __mixId : Int?
      if (savedStateHandle.contains("mixId")) {
        __mixId = savedStateHandle["mixId"]
        if (__mixId == null) {
          throw IllegalArgumentException("Argument \"mixId\" of type integer does not support null values")
        }
      } else {
        __mixId = -1
      }
      val __playlistInList : Array<PlaylistMixItem>?
      if (savedStateHandle.contains("playlistInList")) {
        // The array is read as Array<Parcelable> and then cast element by element, just as in the
        // Bundle path.
        val __array = savedStateHandle.get<Array<Parcelable>>("playlistInList")
        if (__array != null) {
          __playlistInList = __array.map {
            it as PlaylistMixItem
          }.toTypedArray()
        } else {
          __playlistInList = null
        }
        if (__playlistInList == null) {
          throw IllegalArgumentException("Argument \"playlistInList\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"playlistInList\" is missing and does not have an android:defaultValue")
      }
      return AddNewPlaylistToMixFragmentArgs(__mixName, __isEdit, __playlistInList, __mixId)
    }
  }
}
