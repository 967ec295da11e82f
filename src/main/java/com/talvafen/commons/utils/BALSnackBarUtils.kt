/*
 * Shows a short Snackbar on the activity's content view, with an optional icon before its message.
 */
package com.talvafen.commons.utils

import android.app.Activity
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.Snackbar

object BALSnackBarUtils {
    /** Shows [text] (after [iconRes], if given) at the bottom of [activity]'s content; nothing without an activity. */
    @JvmStatic
    @JvmOverloads
    fun show(activity: Activity?, text: String, @DrawableRes iconRes: Int? = null) {
        activity ?: return
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT)
        iconRes?.let {
            // Uses the Material library's own text view id. If no view with that id is found, the
            // snackbar shows without the icon.
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0)
        }
        snackbar.show()
    }
}
