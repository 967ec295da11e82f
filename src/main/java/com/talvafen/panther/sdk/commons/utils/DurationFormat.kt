/*
 * Splits whole seconds into hours, minutes and seconds and picks one of two clock formats.
 */
package com.talvafen.panther.sdk.commons.utils

import java.util.Locale
import kotlin.time.Duration

/**
 * Formats an episode's duration or time left as a clock: "m:ss" under an hour, "h:mm:ss" from an
 * hour on (40 minutes gives "40:00"); a negative duration shows as "0:00".
 */
class DurationFormat {
    fun format(duration: Duration): String {
        // Fractions of a second are dropped. Example: 3725 s gives 1, 2 and 5, shown as "1:02:05";
        // 65 s gives "1:05", with the minutes not padded.
        val totalSeconds = duration.inWholeSeconds.coerceAtLeast(0)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.ROOT, "%d:%02d", minutes, seconds)
    }
}
