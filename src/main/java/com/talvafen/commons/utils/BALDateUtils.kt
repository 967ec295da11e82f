/*
 * Stateless helpers for reading the clock, measuring spans between epoch-millisecond values,
 * reformatting date strings and turning spans into localized text. ISO-8601 strings are turned
 * into millis by toMillis, which returns 0 on any parse failure. timeStrBetween, timeRemaining,
 * toMillisStr and setStartContestDateTimeInFuture all rely on that fallback. The text builders
 * pick one unit, load its string resource and replace the "{time}" placeholder with the count.
 * Each call creates its own formatter, so no state is shared between calls.
 */
package com.talvafen.commons.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.talvafen.commons.R
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Instant
import timber.log.Timber

object BALDateUtils {

    /**
     * Formats the current instant in the device's default locale and time zone. With the default
     * pattern the fraction field holds milliseconds zero-padded to seven digits, so 123 ms is
     * written as "0000123".
     */
    fun currentDate(format: String = DATE_FORMAT_ISO): String {
        val cDate = Date(currentTimeMillis())
        val fDate = SimpleDateFormat(format, Locale.getDefault()).format(cDate)
        return fDate
    }

    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Computes start minus end, so the result is positive when start is later. Integer division
     * truncates toward zero: 1.9 days gives 1 and -1.5 days gives -1.
     */
    fun daysBetween(start: Long, end: Long): Int {
        return ((start - end) / 86400000).toInt()
    }

    /**
     * Joda parses the timestamp as ISO-8601 and counts whole days from it up to the current UTC
     * time. A future timestamp gives a negative count, and an unparsable one gives 0.
     */
    fun daysBetween(timestamp: String): Int {
        return try {
            Days.daysBetween(DateTime(timestamp), DateTime(DateTimeZone.UTC)).days
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 3,600,000 ms is one hour; the result truncates like daysBetween.
     */
    fun hoursBetween(start: Long, end: Long): Int {
        return ((start - end) / 3600000).toInt()
    }

    /**
     * Both formatters use the default locale and time zone. A parse failure is logged and yields
     * null.
     */
    @SuppressLint("SimpleDateFormat")
    fun parseDateTo(inputPattern: String, outputPattern: String, time: String): String? {
        val inputFormat = SimpleDateFormat(inputPattern)
        val outputFormat = SimpleDateFormat(outputPattern)
        try {
            val date = inputFormat.parse(time)
            if (date != null) {
                return outputFormat.format(date)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }

    /**
     * Interprets millis in the device time zone. A failure yields an empty string rather than
     * null, unlike parseDateTo.
     */
    @SuppressLint("SimpleDateFormat")
    fun parseMillis2Date(millis: Long, dateFormat: String): String? {
        val fDate: String?
        return try {
            val sdf = SimpleDateFormat(dateFormat)
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = millis
            val cDate = calendar.time
            fDate = sdf.format(cDate)
            fDate
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Truncating difference in whole seconds; the order of arguments sets the sign.
     */
    fun secondsBetween(start: Long, end: Long): Int {
        return ((start - end) / 1000).toInt()
    }

    /**
     * Truncating difference in whole minutes, 60,000 ms each.
     */
    fun minutesBetween(start: Long, end: Long): Int {
        return ((start - end) / 60000).toInt()
    }

    /**
     * Shows only the largest fitting unit, with approximate 365-day years and 30-day months. A
     * null or empty input returns "". An unparsable string becomes 0 ms, so the age is counted
     * from the epoch and lands in the years branch.
     */
    fun timeStrBetween(context: Context, dateStr: String?): String {
        if (dateStr != null && dateStr.isNotEmpty()) {
            val time = dateStr.toMillis()
            val daysBetween = daysBetween(System.currentTimeMillis(), time)

            return if (daysBetween > 0) {
                // The comparison is strict: 365 days falls through to months, and 365 / 30 gives
                // "12 months ago". 400 days gives 400 / 365 = 1, which selects the singular year
                // string.
                if (daysBetween > 365) {
                    val year: Int = daysBetween / 365
                    if (year == 1) {
                        context.resources.getString(R.string.date_year_ago)
                    } else {
                        context.resources.getString(R.string.date_years_ago)
                            .replace("{time}", year.toString())
                    }
                } else if (daysBetween > 30) {
                    val month: Int = daysBetween / 30
                    if (month == 1) {
                        context.resources.getString(R.string.date_month_ago)
                    } else {
                        context.resources.getString(R.string.date_months_ago)
                            .replace("{time}", month.toString())
                    }
                } else if (daysBetween > 7) {
                    val week: Int = daysBetween / 7
                    if (week == 1) {
                        context.resources.getString(R.string.date_week_ago)
                    } else {
                        context.resources.getString(R.string.date_weeks_ago)
                            .replace("{time}", week.toString())
                    }
                } else {
                    if (daysBetween == 1) {
                        context.resources.getString(R.string.date_day_ago)
                    } else {
                        context.resources.getString(R.string.date_days_ago)
                            .replace("{time}", daysBetween.toString())
                    }
                }
            } else {
                // Times in the future also reach this branch, because their negative differences
                // never exceed 0 and end at justPublished.
                val hoursBetween = hoursBetween(System.currentTimeMillis(), time)
                if (hoursBetween > 0) {
                    if (hoursBetween == 1) {
                        context.resources.getString(R.string.time_hour_ago)
                    } else {
                        context.resources.getString(R.string.time_hours_ago)
                            .replace("{time}", hoursBetween.toString())
                    }
                } else {
                    val minutesBetween = minutesBetween(System.currentTimeMillis(), time)
                    // A difference of exactly one minute still counts as justPublished, because
                    // the test needs more than 1.
                    if (minutesBetween > 1) {
                        context.getString(R.string.time_minutes_ago)
                            .replace("{time}", minutesBetween.toString())
                    } else context.getString(R.string.justPublished)
                }
            }
        }
        return ""
    }

    /**
     * Despite its name, the parameter is an ISO-8601 string. The result is negative once that
     * moment has passed. Null or empty input gives 0, while an unparsable string gives 0 minus the
     * current time.
     */
    fun timeRemaining(millis: String?): Long {
        return if (!millis.isNullOrEmpty()) {
            val intEnd = millis.toMillis()
            return intEnd - System.currentTimeMillis()
        } else 0
    }

    /**
     * Clamps to zero once the target epoch time has passed, so callers never see negative seconds.
     */
    fun secondsRemaining(millis: Long): Long {
        val _remaining = millis - System.currentTimeMillis()
        return if (_remaining > 0) _remaining / 1000 else 0L
    }

    /**
     * Splits the span into days plus leftover hours, minutes and seconds, and only the largest
     * nonzero part is shown. For example, 3,700,000 ms gives 1 hour and 1 minute, which shows as
     * time_hour_left. Spans that are negative or under one second give "".
     */
    fun convertRemainingToText(context: Context, millis: Long) =
        millis.let {
            val seconds = (it / (1000) % 60)
            val minutes = (it / (1000 * 60) % 60)
            val hours = ((it / (1000 * 60 * 60)) % 24)
            val days = (it / (1000 * 60 * 60 * 24))
            when {
                days > 0 -> {
                    if (days == 1L) context.resources.getString(R.string.date_day_left)
                    else context.resources.getString(R.string.date_days_left)
                        .replace("{time}", days.toString())
                }
                hours > 0 -> {
                    if (hours == 1L) context.resources.getString(R.string.time_hour_left)
                    else context.resources.getString(R.string.time_hours_left)
                        .replace("{time}", hours.toString())
                }
                minutes > 0 -> {
                    if (minutes == 1L) context.resources.getString(R.string.time_minute_left)
                    else context.resources.getString(R.string.time_minutes_left)
                        .replace("{time}", minutes.toString())
                }
                seconds > 0 -> context.getString(R.string.time_seconds_left)
                    .replace("{time}", seconds.toString())
                else -> ""
            }
        }

    /**
     * Unlike convertRemainingToText, these are total counts, not remainders. For example, 7,300 s
     * gives 121 minutes and 2 hours, which shows as time_hours with "2". Anything under 60 s,
     * including negative input, shows the raw seconds value.
     */
    fun convertSecondsToText(context: Context, secondsGiven: Int): String {
        val minutes = secondsGiven / 60
        val hours = minutes / 60
        val days = hours / 24
        return when {
            days > 0 -> {
                if (days == 1) context.resources.getString(R.string.date_day)
                else context.resources.getString(R.string.date_days)
                    .replace("{time}", days.toString())
            }
            hours > 0 -> {
                if (hours == 1) context.resources.getString(R.string.time_hour)
                else context.resources.getString(R.string.time_hours)
                    .replace("{time}", hours.toString())
            }
            minutes > 0 -> {
                if (minutes == 1) context.resources.getString(R.string.time_minute)
                else context.resources.getString(R.string.time_minutes)
                    .replace("{time}", minutes.toString())
            }
            else -> context.getString(R.string.time_seconds)
                .replace("{time}", secondsGiven.toString())
        }
    }

    /**
     * The input is parsed through toMillis, so a bad or null string shows the epoch. The result is
     * formatted in FULL localized style in the system zone and prefixed with a space. java.time
     * needs API 26, hence RequiresApi.
     */
    @Deprecated(message = "Using DateUtils to format based on user local")
    @RequiresApi(Build.VERSION_CODES.O)
    fun setStartContestDateTimeInFuture(futureDate: String?): String {
        val date = Date(futureDate.toMillis())

        val formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.FULL)
        val now = date.toInstant().atZone(ZoneId.systemDefault())
        var nowDateTime = now.format(formatter)

        return " " + nowDateTime
    }

    /**
     * The same formatter parses in UTC and then formats in the device zone, so the zone must be
     * switched between the two calls. Locale.ENGLISH keeps parsing independent of the device
     * language. A null or unparsable input is logged and returns "".
     */
    fun utcToCurrentZone(timeUTC: String?, format: String = "yyyy-MM-dd HH:mm:ss"): String {
        var dateAsCurrentTimeZone: String = ""
        try {
            val utcDateFormat: DateFormat = SimpleDateFormat(format, Locale.ENGLISH)
            utcDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date: Date? = utcDateFormat.parse(timeUTC ?: "")
            utcDateFormat.timeZone = TimeZone.getDefault() // Set device time zone
            dateAsCurrentTimeZone = if (date != null) utcDateFormat.format(date) else ""
        } catch (e: Exception) {
            Timber.e(e)
        }
        return dateAsCurrentTimeZone
    }

    /**
     * Truncates toward zero, so 1,999 ms gives 1.
     */
    fun toSeconds(milliseconds: Long) = milliseconds / 1000

    /**
     * Any exception from Joda's ISO-8601 parsing yields 0L, so callers cannot tell a failure from
     * the epoch itself.
     */
    fun String?.toMillis(): Long {
        return try {
            Instant.parse(this).millis
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * Parses in the default time zone and returns the millis as decimal text. A null receiver
     * gives "", while a ParseException propagates to the caller.
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun String?.toMillisStr(format: String): String {
        val fmt = SimpleDateFormat(format)
        return if (this != null) fmt.parse(this)?.time.toString() else ""
    }

    /**
     * Null or empty input gives "0". Otherwise the result is toMillis as text, which is also "0"
     * when parsing fails.
     */
    fun String?.toMillisStr(): String {
        return if (this.isNullOrEmpty().not()) {
            try {
                this?.toMillis().toString()
            } catch (e: Exception) {
                Timber.e(e)
                "0"
            }
        } else {
            "0"
        }
    }

    /**
     * SimpleDateFormat reads S as milliseconds, so these seven letters hold a millisecond count
     * padded to seven digits rather than a seven-digit fraction.
     */
    const val DATE_FORMAT_ISO = "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS" // TEXT ISO 8601 String format
}
