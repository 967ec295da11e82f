/*
 * Carries the single showBack navigation argument for the search screen. It converts that argument
 * to and from a Bundle or a SavedStateHandle under the key "showBack".
 */
package com.talvafen.panther.sdk.feature.search.ui

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
  val showBack: Boolean = false,
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("showBack", this.showBack)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("showBack", this.showBack)
        return result
    }

    public override fun toString(): String =
            "SearchFragmentArgs(showBack=${showBack})"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            bundle.setClassLoader(SearchFragmentArgs::class.java.getClassLoader())
            val __showBack : Boolean
            // A missing key falls back to false, the same as the constructor default, so an empty
            // Bundle yields showBack=false.
            if (bundle.containsKey("showBack")) {
                __showBack = bundle.getBoolean("showBack")
            } else {
                __showBack = false
            }
            return SearchFragmentArgs(__showBack)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchFragmentArgs {
            val __showBack : Boolean
            if (savedStateHandle.contains("showBack")) {
                // Unlike the Bundle path, a key that is present but holds null is rejected with
                // IllegalArgumentException instead of defaulting.
                __showBack = savedStateHandle["showBack"] ?:
                        throw IllegalArgumentException("Argument \"showBack\" of type boolean does not support null values")
            } else {
                __showBack = false
            }
            return SearchFragmentArgs(__showBack)
        }
    }
}
