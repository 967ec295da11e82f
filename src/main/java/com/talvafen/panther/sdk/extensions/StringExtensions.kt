/*
 * Extension helpers on strings: one turns an ISO-8601 period into a localized free-trial label,
 * one checks email syntax with a regex, and one renders HTML as styled text; the CharSequence
 * email check delegates to the String one.
 */
package com.talvafen.panther.sdk.extensions

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.talvafen.commons.R
import org.threeten.bp.Period
import java.util.regex.Pattern

fun String.getTrialPeriodString(context: Context): String {
    // Period.parse throws DateTimeParseException when the receiver is not an ISO-8601 period such
    // as "P1M".
    val trialPeriod = Period.parse(this)
    val timePeriod = StringBuffer()
    var isPrependSpace = false
    if (trialPeriod.years > 0) {
        // The replace call binds only to the plural branch, so "{time}" is filled only for counts
        // above one.
        val string =
            if (trialPeriod.years == 1) context.resources.getString(R.string.date_year) else context.resources.getString(
                R.string.date_years
            ).replace(
                "{time}",
                trialPeriod.years.toString()
            )
        timePeriod.append(string)
        isPrependSpace = true
    }
    if (trialPeriod.months > 0) {
        val string =
            if (trialPeriod.months == 1) context.resources.getString(
                R.string.date_month
            ) else context.resources.getString(
                R.string.date_months
            ).replace("{time}", trialPeriod.months.toString())
        timePeriod.append(string)
        isPrependSpace = true
    }
    if (trialPeriod.days > 0) {
        if (trialPeriod.days > 7) {
            // Integer division, so P10D gives weeks = 1; exactly seven days stays in the day
            // branch below.
            val weeks = trialPeriod.days / 7
            val string =
                if (weeks == 1) context.resources.getString(R.string.date_week) else context.resources.getString(
                    R.string.date_weeks
                ).replace("{time}", weeks.toString())
            timePeriod.append(string)
        } else {
            val string =
                if (trialPeriod.days == 1) context.resources.getString(R.string.date_day) else context.resources.getString(
                    R.string.date_days
                ).replace("{time}", trialPeriod.days.toString())
            timePeriod.append(string)
        }
        isPrependSpace = true
    }
    // isPrependSpace is set only when some unit was appended, so a zero period such as "P0D"
    // returns an empty string.
    val trialSubscription = if (isPrependSpace) timePeriod.append(" ").append(
        context.getString(R.string.subscription_free_trial).lowercase()
    ).toString() else ""
    return trialSubscription
}

fun String.isEmailValid(): Boolean {
    // The lookahead limits the part before "@" to 1–64 characters, the domain may not start with a
    // hyphen, and it must end in a letters-only label of two or more characters.
    val regex =
        "^(?=.{1,64}@)[A-Za-z0-9_-]+(\\.[A-Za-z0-9_-]+)*@[^-][A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$"
    val pattern: Pattern = Pattern.compile(regex)
    return pattern.matcher(this).matches()
}

/**
 * API 24 and up uses the framework parser with CSS colors; older versions use HtmlCompat's legacy
 * mode.
 */
fun String.toReadableText(): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    Html.fromHtml(this, Html.FROM_HTML_OPTION_USE_CSS_COLORS)
} else {
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun CharSequence.isEmailValid(): Boolean {
    return this.toString().isEmailValid()
}
