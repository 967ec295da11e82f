/*
 * Holds the three navigation arguments of a mix-management screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "mixId", "mixName" and "fromPlaylist". Each reader
 * expects the keys its matching writer sets, so the key strings must stay identical on both sides.
 * mixId and mixName are required: either reader throws IllegalArgumentException when one is
 * absent. fromPlaylist falls back to false when missing.
 */
package com.talvafen.panther.sdk.feature.mixer.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * fromPlaylist defaults to false here and in both readers, so an absent flag reads back the same
 * as a default one.
 */
data class ManageMixFragmentArgs(
    val mixId: Int,
    val mixName: String,
    val fromPlaylist: Boolean = false 
) : NavArgs {
    /**
     * These keys must match the strings read in fromBundle; renaming one side alone makes
     * fromBundle throw for a missing argument.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("mixId", this.mixId)
        result.putString("mixName", this.mixName)
        result.putBoolean("fromPlaylist", this.fromPlaylist)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("mixId", this.mixId)
        result.set("mixName", this.mixName)
        result.set("fromPlaylist", this.fromPlaylist)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageMixFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel its values with
            // this app's classes.
            bundle.classLoader = ManageMixFragmentArgs::class.java.classLoader
            val __mixId : Int
            // The containsKey check matters because getInt returns 0 for a missing key; without it
            // a missing id would silently become mix 0.
            if (bundle.containsKey("mixId")) {
                __mixId = bundle.getInt("mixId")
            } else {
                throw IllegalArgumentException("Required argument \"mixId\" is missing and does not have an android:defaultValue")
            }
            val __mixName : String?
            if (bundle.containsKey("mixName")) {
                __mixName = bundle.getString("mixName")
                // A key that is present but holds null, as after putString("mixName", null), is
                // rejected with its own message, separate from the missing-key case.
                if (__mixName == null) {
                    throw IllegalArgumentException("Argument \"mixName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mixName\" is missing and does not have an android:defaultValue")
            }
            val __fromPlaylist : Boolean
            if (bundle.containsKey("fromPlaylist")) {
                __fromPlaylist = bundle.getBoolean("fromPlaylist")
            } else {
                // An absent flag becomes false rather than an error, matching the constructor
                // default.
                __fromPlaylist = false
            }
            return ManageMixFragmentArgs(__mixId, __mixName, __fromPlaylist)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ManageMixFragmentArgs {
            // Nullable because the handle's getter can return null; a present key that holds null
            // still throws, since an Int argument cannot be null.
            val __mixId : Int?
            if (savedStateHandle.contains("mixId")) {
                __mixId = savedStateHandle["mixId"]
                if (__mixId == null) {
                    throw IllegalArgumentException("Argument \"mixId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mixId\" is missing and does not have an android:defaultValue")
            }
            val __mixName : String?
            if (savedStateHandle.contains("mixName")) {
                __mixName = savedStateHandle["mixName"]
                if (__mixName == null) {
                    throw IllegalArgumentException("Argument \"mixName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mixName\" is missing and does not have an android:defaultValue")
            }
            val __fromPlaylist : Boolean?
            if (savedStateHandle.contains("fromPlaylist")) {
                __fromPlaylist = savedStateHandle["fromPlaylist"]
                if (__fromPlaylist == null) {
                    throw IllegalArgumentException("Argument \"fromPlaylist\" of type boolean does not support null values")
                }
            } else {
                // Like fromBundle, a missing fromPlaylist reads as false.
                __fromPlaylist = false
            }
            return ManageMixFragmentArgs(__mixId, __mixName, __fromPlaylist)
        }
    }
}
