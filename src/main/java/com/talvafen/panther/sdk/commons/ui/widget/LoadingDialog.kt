/*
 * Builds a single untitled dialog with a spinner on a transparent background when the object is
 * created, then shows and hides that same dialog. Both calls are guarded, so repeated calls are
 * harmless.
 */
package com.talvafen.panther.sdk.commons.ui.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.ProgressBar

/** A dialog that blocks the screen with a spinner while work runs; it cannot be cancelled. */
class LoadingDialog(private val activity: Activity) {

    private val dialog = Dialog(activity).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(activity))
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show() {
        // Skipped while the activity is finishing.
        if (!activity.isFinishing && !dialog.isShowing) dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
