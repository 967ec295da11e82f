/*
 * Opens a URL through an ACTION_VIEW intent and does nothing for a missing activity or an empty
 * URL.
 */
package com.talvafen.commons.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import timber.log.Timber

object BALLinkUtils {
    /** Opens [url] in the app that handles it (the browser for web links). */
    @JvmStatic
    fun openExternalLink(activity: Activity?, url: String?) {
        if (activity == null || url.isNullOrEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            // A failure, such as no app that handles the link, is logged instead of crashing.
            Timber.e(e)
        }
    }
}
