package com.talvafen.commons.utils

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

object BALSnackBarUtils {
    /** Shows [text] briefly at the bottom of [activity]'s content. */
    @JvmStatic
    fun show(activity: Activity, text: String) {
        Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show()
    }
}
