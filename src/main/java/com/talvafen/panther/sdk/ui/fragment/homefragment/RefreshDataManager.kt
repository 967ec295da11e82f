/*
 * Saves the time of each content load in shared preferences and compares it with the current
 * clock, so callers save after loading and ask before deciding to reload.
 */
package com.talvafen.panther.sdk.ui.fragment.homefragment

import com.talvafen.commons.managers.BALSharedPreferencesManager

/** Remembers when the home content was last loaded, so a return to the app reloads stale content. */
object RefreshDataManager {
    private const val LAST_REFRESH_KEY = "last_refresh_data_date"

    /** Content older than this is loaded again. */
    const val REFRESH_INTERVAL_MS = 30 * 60 * 1000L

    fun saveLastRefreshDataDate() {
        BALSharedPreferencesManager.applyLong(LAST_REFRESH_KEY, System.currentTimeMillis())
    }

    /** True when no load was recorded yet or the last one is older than [REFRESH_INTERVAL_MS]. */
    fun isNeedToRefreshData(): Boolean {
        // A missing key reads as 0, so the first check after install always asks for a reload; if
        // the clock is moved back, the difference goes negative and no reload is asked for until
        // the time passes again.
        val last = BALSharedPreferencesManager.getInstance().sp.getLong(LAST_REFRESH_KEY, 0L)
        return System.currentTimeMillis() - last >= REFRESH_INTERVAL_MS
    }
}
