/*
 * Keeps the section list's scroll state in a ViewModel, so it survives the home view being
 * recreated, until clearData resets it to null.
 */
package com.talvafen.panther.sdk.feature.home.vm

import android.os.Parcelable
import androidx.lifecycle.ViewModel

/** The home tab's state that outlives its view: the scroll position of the section list. */
class HomeViewModel : ViewModel() {
    var listState: Parcelable? = null

    /** Forgets the state of the screen shown before, when another screen is chosen. */
    fun clearData() {
        listState = null
    }
}
