/*
 * Static helpers on double values: clamping to a range given in either order, rounding to a number
 * of decimal places, formatting seconds as an hours:minutes:seconds string, and scaling seconds to
 * whole milliseconds or nanoseconds.
 */
package com.ad.core.utils.common.extension;

import androidx.annotation.Keep;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.jetbrains.annotations.NotNull;

public final class Double_UtilsKt {
    @Keep
    public static final double clampedBetween(double $this$clampedBetween, double limit1, double limit2) {
        // The limits may arrive in either order, so clampedBetween(5, 10, 0) still uses 0 to 10
        // and returns 5; a NaN input fails both checks and comes back as NaN.
        double min = Math.min(limit1, limit2);
        double max = Math.max(limit1, limit2);
        if ($this$clampedBetween < min) {
            return min;
        }
        if ($this$clampedBetween > max) {
            return max;
        }
        return $this$clampedBetween;
    }

    @Keep
    public static final double limitToDecimals(double $this$limitToDecimals, int limit) {
        // A negative limit becomes 0 places; with HALF_UP, limitToDecimals(1.25, 1) gives 1.3.
        return new BigDecimal($this$limitToDecimals).setScale(limit >= 0 ? limit : 0, RoundingMode.HALF_UP).doubleValue();
    }

    @Keep
    @NotNull
    public static final String toStringPosition(double $this$toStringPosition) {
        // Times below zero or above 86400 seconds (one day) are pinned to fixed strings instead of
        // being split.
        if (0.0f > $this$toStringPosition) {
            return "00:00:00";
        }
        if (86400.0f < $this$toStringPosition) {
            return "24:00:00";
        }
        // For 3725.5 this gives hours 1, remaining 125.5, minutes 2 and seconds 5.5, formatted as
        // "01:02:05.500".
        int hours = (int) ($this$toStringPosition / 3600);
        double remainingTime = $this$toStringPosition - (hours * 3600);
        int minutes = (int) (remainingTime / 60);
        double seconds = remainingTime - (minutes * 60);
        return String.format("%02d:%02d:%06.3f", hours, minutes, seconds);
    }

    @Keep
    public static final long toMillisecondsTimestamp(double $this$toMillisecondsTimestamp) {
        // The cast drops the fraction toward zero, so 1.9999 seconds becomes 1999 milliseconds.
        return (long) ($this$toMillisecondsTimestamp * ((double) 1000));
    }

    @Keep
    public static final long toNanoSecondsTimestamp(double $this$toNanoSecondsTimestamp) {
        return (long) ($this$toNanoSecondsTimestamp * ((double) 1000000000));
    }
}
