/*
 * Empties the app's cache directory every 30 days, using a timestamp kept in the SDK's private
 * preferences. Callers can run it on every start, because it acts only once the interval has
 * passed.
 */
package com.talvafen.commons.utils

import android.content.Context
import timber.log.Timber

/**
 * Empties the app's cache folder once 30 days have passed since the last time.
 */
object BALCacheUtils {
    private const val CACHE_CLEANING_KEY = "cache_cleaning"
    private const val DAY_MILLIS = 24L * 60 * 60 * 1000

    @JvmStatic
    fun clearAllCachesIfNeeded(context: Context) {
        try {
            val preferences = context.getSharedPreferences("preferences_bal_sdk", Context.MODE_PRIVATE)
            val now = System.currentTimeMillis()
            val last = preferences.getLong(CACHE_CLEANING_KEY, 0L)
            if (last == 0L) {
                // The first run only stores the date.
                preferences.edit().putLong(CACHE_CLEANING_KEY, now).apply()
            } else if (now - last > 30 * DAY_MILLIS) {
                // Only the children of cacheDir are deleted, not the folder itself. Because the
                // test is a strict greater-than, nothing happens at exactly 30 days.
                context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
                preferences.edit().putLong(CACHE_CLEANING_KEY, now).apply()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
