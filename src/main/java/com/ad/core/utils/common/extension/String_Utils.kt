/*
 * Provides string helpers for Base64 decoding, clock and percentage time parsing, boolean parsing
 * and pulling an XML block out of text. Parsing helpers return null on malformed input instead of
 * throwing. `toTimeInSeconds` builds on `toTimeInMiliSeconds`, and its percentage overload scales
 * a duration.
 */
package com.ad.core.utils.common.extension

import android.util.Base64
import androidx.annotation.Keep

/**
 *  This will tell below:
 *  1) whether the whole String matches the input pattern
 *
 */
@Keep
fun String.checkRegexPattern(pattern: String) = pattern.toRegex().matches(this)

/**
 * Extension to convert bytearray to base64encoded string - without line wrapping
 */
fun ByteArray.base64EncodedString(): String = Base64.encodeToString(this, Base64.NO_WRAP)

/**
 * Extension to convert base64Encoded string to string decoded.
 */
@Keep
fun String.decodeB64(): String? {
    // Malformed Base64 makes `decode` throw IllegalArgumentException, which is turned into a null
    // result here.
    val bytes: ByteArray? = try {
        Base64.decode(this, Base64.DEFAULT)
    } catch (iae: IllegalArgumentException) {
        null
    }
    return bytes?.toString(Charsets.UTF_8)
}

/**
 * Extension to convert base64Encoded string to byte array.
 */
@Keep
fun String.decodeB64ToByte(): ByteArray? {
    val bytes: ByteArray? = try {
        Base64.decode(this, Base64.DEFAULT)
    } catch (iae: IllegalArgumentException) {
        null
    }
    return bytes
}

/**
 * Parses "h:m:s" with optional fractional seconds. For example, "01:02:03.5" pads ".5" to 500 ms
 * and gives (3600+120+3)*1000+500 = 3723500. Missing parts or non-numeric parts return null.
 */
@Keep
fun toTimeInMiliSeconds(timeValue: String?): Double? {
    var timeInMs: Double? = null
    if (timeValue != null) {
        val timeElements = timeValue.split(":")
        var hours: Int = 0
        var minutes: Int
        var seconds: Int
        var milliSeconds: Int = 0
        try {
            hours = timeElements[0].toInt()
            minutes = timeElements[1].toInt()
            val secondsElements = if (timeElements[2].contains('.')) {
                timeElements[2].split(".")
            } else {
                listOf(timeElements[2])
            }
            seconds = secondsElements[0].toInt()
            if (secondsElements.size == 2) {
                // Only the first three fraction digits count, so ".1234" gives 123 ms.
                milliSeconds = secondsElements[1].padEnd(3, '0').take(3).toInt()
            }
            // Values of up to 60 are accepted in each field. Anything larger leaves the result
            // null.
            if (seconds <= 60 && minutes <= 60 && hours <= 60) {
                timeInMs = ((hours * 3600L + minutes * 60L + seconds) * 1000L + milliSeconds).toDouble()
            }
        } catch (exception: Exception) {
        }
    }
    return timeInMs
}

/**
 * Return time in seconds as double parsed from the given String (containing hh:mm:ss)
 */
@Keep
fun toTimeInSeconds(timeValue: String?): Double? {
    var res: Double? = null
    val timeInMsec = toTimeInMiliSeconds(timeValue)
    if (timeInMsec != null) {
        res = timeInMsec / 1000
    }
    return res
}

/**
 * Return time in seconds as double parsed from the given String (containing percentage) and duration value
 */
@Keep
fun toTimeInSeconds(timeValue: String?, duration: Double?): Double? {
    var timeInSec: Double? = null
    if (duration != null && timeValue != null && timeValue.contains("%")) {
        try {
            val percentage = timeValue.substring(0, timeValue.indexOf("%"))
            // Only the text before the first "%" is used, and it is clamped to 0..100. For
            // example, "25%" with a duration of 40 gives 10, and "150%" gives the full duration.
            timeInSec = percentage.toDouble().coerceAtLeast(0.0).coerceAtMost(100.0) * duration / 100
        } catch (exception: Exception) {
        }
    }
    return timeInSec
}

@Keep
fun String.getExtensionStringForAdVerifications(): String? {
    return try {
        // When the opening tag is missing, the index is -1 and `substring` throws, so the result
        // is null.
        val startIndex = indexOf(string = "<Extension type=\"AdVerifications\"", ignoreCase = true)
        substring(
            startIndex = startIndex,
            endIndex = indexOf(string = "</Extension>", startIndex = startIndex, ignoreCase = true) + 12
        )
    } catch (exception: Exception) {
        null
    }
}

/**
 * parse standard duration string (ex: 00:00:10) to time interval in Double
 * return null if input is invalid
 */
@Keep
fun String.parseToDurationInDouble(): Double? {
    // The parser needs exactly three parts. For example, "01:30:15.5" gives ((1)*60+30)*60+15.5 =
    // 5415.5.
    val elements = this.trim().split(":")
    if (elements.size == 3) {
        var duration: Double = 0.0
        for ((index, element) in elements.withIndex()) {
            val time = element.toDoubleOrNull()
            if (time == null || time < 0) {
                return null
            }
            // Minutes and seconds must be below 60, while hours have no upper bound.
            if (index == 1 || index == 2) {
                if (time >= 60) {
                    return null
                }
            }
            duration = duration * 60 + time
        }
        return duration
    }
    return null
}

@Keep
fun String.parseToPercentInDouble(): Double? {
    val time = this.trim().split("%") as MutableList
    // "50%" splits into ["50", ""] and gives 50.0. Input with no "%", with more than one "%", or
    // with text after the "%" returns null.
    if (time.size == 2) {
        if (time[1] != "") {
            return null
        }
        val str = time[0]
        return str.toDoubleOrNull()
    }
    return null
}

@Keep
fun String.deleteNewLineAndTrim() = this.replace("\n", "").trim()

/**
 * After trimming, only "true", "yes" or "1" (case-insensitive) give true. Anything else, including
 * an empty string, gives false.
 */
@Keep
fun String.toBooleanPermissive(): Boolean {
    val res = this.trim()
    if (res.equals("true", true)) {
        return true
    } else if (res.equals("yes", true)) {
        return true
    } else if (res.equals("1", true)) {
        return true
    }
    return false
}
