/*
 * Every formatting path builds the locale's medium date pattern and formats with it. Text input is
 * first parsed by a helper that returns null on any failure, and each public method turns that
 * null into its own fallback.
 */
package com.talvafen.panther.sdk.commons.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Dates shown in the user's locale (its medium date style), and parsing of the backend's date texts. */
object DateUtils {

    /** The date pattern of the user's locale, e.g. "MMM d, y" in English. */
    fun getDatePatternByUserLocale(): String =
        (DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()) as? SimpleDateFormat)?.toPattern()
            ?: "yyyy-MM-dd"

    /**
     * A new SimpleDateFormat is made on every call, since instances are not thread-safe.
     */
    fun formatDateByUserLocale(date: Date): String =
        SimpleDateFormat(getDatePatternByUserLocale(), Locale.getDefault()).format(date)

    /** [date] read with [pattern] and shown in the user's locale; "" when it does not parse. */
    fun formatDateByUserLocale(date: String, pattern: String): String =
        parse(date, pattern)?.let(::formatDateByUserLocale) ?: ""

    /** "" for a time at or before the epoch. */
    fun formatDateFromMillis(millis: Long): String = if (millis > 0) formatDateByUserLocale(Date(millis)) else ""

    /** A calendar at [date] read with [pattern]; now when it does not parse. */
    fun getCalendarInstanceFromDateString(date: String, pattern: String): Calendar =
        Calendar.getInstance().apply { parse(date, pattern)?.let { time = it } }

    private fun parse(date: String, pattern: String): Date? =
        try {
            // SimpleDateFormat.parse reads only as much text as the pattern matches, so trailing
            // text is ignored.
            SimpleDateFormat(pattern, Locale.getDefault()).parse(date)
        } catch (e: Exception) {
            // A bad pattern or unparsable text both end here as null, not as an exception.
            null
        }
}
