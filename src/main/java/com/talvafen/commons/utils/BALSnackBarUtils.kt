package com.talvafen.commons.utils

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

object BALSnackBarUtils {
    /** Shows [text] briefly at the bottom of [activity]'s content. */
    @JvmStatic
    /** Shows [text] at the bottom of [activity]'s content; nothing without an activity. */
    fun show(activity: Activity?, text: String) {
        activity ?: return
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show()
    }
}
