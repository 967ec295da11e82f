package com.talvafen.panther.sdk.managers

import android.content.Context
import com.talvafen.commons.utils.BALDateUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber

/**
 * Clear Db if last cleaning is over 30 days
 */
internal fun BALDatabaseManager.clearAllIfNeeded(context: Context) {
  try {
    // Retrive the preferences if it is ever executed before
    val preferences = context.getSharedPreferences(
      "preferences_bal_sdk",
      Context.MODE_PRIVATE
    )
    // An empty value means no cleaning date is stored yet; the first run only stores today's date
    // and does not clear.
    val databaseCleanerDateUTCRaw = preferences.getString("db_cleaning", "")
    // check if db cleaner date is not null and not empty
    if (!databaseCleanerDateUTCRaw.isNullOrEmpty()) {
      // calculate the difference between the last cleaning date, and the currently date
      val days = BALDateUtils.daysBetween(databaseCleanerDateUTCRaw)
      // check if the days are more than 30, then clear the all database
      if (days > 30) {
        // The stored date is rewritten after clearing, so the next cleaning waits another 30 days.
        clearAll(context)
        preferences.edit().putString("db_cleaning", DateTime(DateTimeZone.UTC).toString()).apply()
      }
    } else {
      // if the exector was never executed before
      // get the current date to be stored in preferences as a cleaning date, trigger first run
      val date = DateTime(DateTimeZone.UTC)
      // modify the preferences with the date has been set previously
      preferences.edit().putString("db_cleaning", date.toString()).apply()
    }
  } catch (exception: Exception) {
    // Any failure, such as an unparseable stored date, is logged and leaves the data as it is.
    Timber.e(exception, exception.toString())
  }
}
