/*
 * Holds the two required navigation arguments of the livestream history screen and converts them
 * to and from a Bundle or a SavedStateHandle under the keys "playlistId" and "playlistName". The
 * to* methods write both values, and the from* factories read them back under the same keys, so a
 * round trip gives an equal instance. Both factories throw IllegalArgumentException when a key is
 * absent or holds null.
 */
package com.talvafen.panther.sdk.feature.livestream

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LivestreamHistoryFragmentArgs(
    val playlistId: Int,
    val playlistName: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // These keys must match the ones read in fromBundle and fromSavedStateHandle.
        result.putInt("playlistId", this.playlistId)
        result.putString("playlistName", this.playlistName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("playlistId", this.playlistId)
        result.set("playlistName", this.playlistName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LivestreamHistoryFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = LivestreamHistoryFragmentArgs::class.java.classLoader
            val playlistId: Int
            // The key check is needed because getInt returns 0 for a missing key, so without it a
            // missing id would be read as playlist 0.
            if (bundle.containsKey("playlistId")) {
                playlistId = bundle.getInt("playlistId")
            } else {
                throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
            }

            val playlistName: String
            if (bundle.containsKey("playlistName")) {
                // A key can exist yet map to null, so null is rejected separately from a missing
                // key.
                playlistName = bundle.getString("playlistName")
                    ?: throw IllegalArgumentException("Argument \"playlistName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"playlistName\" is missing and does not have an android:defaultValue")
            }

            return LivestreamHistoryFragmentArgs(playlistId, playlistName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LivestreamHistoryFragmentArgs {
            val playlistId: Int
            if (savedStateHandle.contains("playlistId")) {
                // Unlike Bundle.getInt, the handle returns a nullable value, so a stored null id
                // is rejected here.
                playlistId = savedStateHandle["playlistId"]
                    ?: throw IllegalArgumentException("Argument \"playlistId\" of type integer does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"playlistId\" is missing and does not have an android:defaultValue")
            }

            val playlistName: String
            if (savedStateHandle.contains("playlistName")) {
                playlistName = savedStateHandle["playlistName"]
                    ?: throw IllegalArgumentException("Argument \"playlistName\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"playlistName\" is missing and does not have an android:defaultValue")
            }

            return LivestreamHistoryFragmentArgs(playlistId, playlistName)
        }
    }
}
