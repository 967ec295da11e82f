/*
 * Packs the three navigation arguments a StandardContentFragment is opened with into one typed
 * value and converts it to and from a Bundle or a SavedStateHandle. The string keys match the
 * fragment's ARG_NAVIGATION_ITEM_ID, ARG_NAVIGATION_ITEM_NAME and ARG_NAVIGATION_ITEM_SLUG
 * constants, so a Bundle built here can be read by its getters. Neither the first-tab flag nor the
 * children JSON is carried.
 */
package com.talvafen.panther.sdk.ui.fragment.standardcontent

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * ID and name are required on every read path, while the slug falls back to an empty string when
 * its key is absent.
 */
data class StandardContentFragmentArgs(
  val navigationItemId: Int,
  val navigationItemName: String,
  val navigationItemSlug: String = ""
) : NavArgs {
  /**
   * Writes each property under its key, including the slug even when it holds the default.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("navigation_item_id", this.navigationItemId)
    result.putString("navigation_item_name", this.navigationItemName)
    result.putString("navigation_item_slug", this.navigationItemSlug)
    return result
  }

  /**
   * Mirrors toBundle, so both read paths accept what the matching write produced.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("navigation_item_id", this.navigationItemId)
    result.set("navigation_item_name", this.navigationItemName)
    result.set("navigation_item_slug", this.navigationItemSlug)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): StandardContentFragmentArgs {
      // Sets this class's loader on the bundle before any values are read from it.
      bundle.setClassLoader(StandardContentFragmentArgs::class.java.classLoader)
      val __navigationItemId : Int
      // The key is checked first because getInt returns 0 for a missing key, which could not be
      // told apart from a real ID of 0.
      if (bundle.containsKey("navigation_item_id")) {
        __navigationItemId = bundle.getInt("navigation_item_id")
      } else {
        throw IllegalArgumentException("Required argument \"navigation_item_id\" is missing and does not have an android:defaultValue")
      }
      val __navigationItemName : String?
      if (bundle.containsKey("navigation_item_name")) {
        __navigationItemName = bundle.getString("navigation_item_name")
        // A key can be present with a null value, so presence alone does not satisfy the non-null
        // name.
        if (__navigationItemName == null) {
          throw IllegalArgumentException("Argument \"navigation_item_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navigation_item_name\" is missing and does not have an android:defaultValue")
      }
      val __navigationItemSlug : String
      // An absent slug is allowed, but a present null slug throws.
      if (bundle.containsKey("navigation_item_slug")) {
        __navigationItemSlug = bundle.getString("navigation_item_slug") ?: throw
            IllegalArgumentException("Argument \"navigation_item_slug\" is marked as non-null but was passed a null value.")
      } else {
        __navigationItemSlug = ""
      }
      return StandardContentFragmentArgs(__navigationItemId, __navigationItemName,
          __navigationItemSlug)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        StandardContentFragmentArgs {
      val __navigationItemId : Int?
      if (savedStateHandle.contains("navigation_item_id")) {
        // The handle's get is nullable, so a stored null must be rejected before building the Int
        // property.
        __navigationItemId = savedStateHandle["navigation_item_id"]
        if (__navigationItemId == null) {
          throw IllegalArgumentException("Argument \"navigation_item_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navigation_item_id\" is missing and does not have an android:defaultValue")
      }
      val __navigationItemName : String?
      if (savedStateHandle.contains("navigation_item_name")) {
        __navigationItemName = savedStateHandle["navigation_item_name"]
        if (__navigationItemName == null) {
          throw IllegalArgumentException("Argument \"navigation_item_name\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navigation_item_name\" is missing and does not have an android:defaultValue")
      }
      // Example: a handle holding only ID 5 and name "Music" gives args (5, "Music", "").
      val __navigationItemSlug : String?
      if (savedStateHandle.contains("navigation_item_slug")) {
        __navigationItemSlug = savedStateHandle["navigation_item_slug"]
        if (__navigationItemSlug == null) {
          throw IllegalArgumentException("Argument \"navigation_item_slug\" is marked as non-null but was passed a null value")
        }
      } else {
        __navigationItemSlug = ""
      }
      return StandardContentFragmentArgs(__navigationItemId, __navigationItemName,
          __navigationItemSlug)
    }
  }
}
