/*
 * Holds the two navigation arguments for the PDF detail screen, pdfId and title, and moves them to
 * and from a Bundle or a SavedStateHandle under the same string keys. The reading methods are the
 * strict side. They throw IllegalArgumentException when a key is missing or when a value is null,
 * so a built instance always has both fields. Any key rename must change the writer and reader
 * pairs together.
 */
package com.talvafen.panther.sdk.feature.pdf.ui.detail

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PDFDetailFragmentArgs(
        val pdfId: Int,
        val title: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("pdfId", this.pdfId)
        result.putString("title", this.title)
        return result
    }


    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("pdfId", this.pdfId)
        result.set("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): PDFDetailFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = PDFDetailFragmentArgs::class.java.classLoader
            val __pdfId : Int
            // The containsKey check is needed because getInt returns 0 for an absent key, which
            // would hide a missing id.
            if (bundle.containsKey("pdfId")) {
                __pdfId = bundle.getInt("pdfId")
            } else {
                throw IllegalArgumentException("Required argument \"pdfId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                // getString can return null even when the key exists, so the non-null title is
                // checked explicitly.
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return PDFDetailFragmentArgs(__pdfId, __title)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PDFDetailFragmentArgs {
            val __pdfId : Int?
            if (savedStateHandle.contains("pdfId")) {
                // Reading through SavedStateHandle gives a nullable value, so a stored null is
                // rejected here as well as a missing key.
                __pdfId = savedStateHandle["pdfId"]
                if (__pdfId == null) {
                    throw IllegalArgumentException("Argument \"pdfId\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pdfId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return PDFDetailFragmentArgs(__pdfId, __title)
        }
    }
}
