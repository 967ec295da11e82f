/*
 * Decides whether the app shows its light theme from the AppCompat default night mode.
 */
package com.talvafen.commons

import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate

/**
 * The app's theme: light unless night mode is set, or followed from a system in night mode.
 */
object BALTheme {
    /**
     * Modes other than yes and no read the system-wide configuration, not the activity's, so only
     * a system in night mode gives false.
     */
    @JvmStatic
    fun isLight(): Boolean = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> false
        AppCompatDelegate.MODE_NIGHT_NO -> true
        else -> (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) !=
            Configuration.UI_MODE_NIGHT_YES
    }
}
