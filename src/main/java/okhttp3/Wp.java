/*
 * Turns epoch-millisecond times into display strings and accessibility descriptions. The
 * single-date path d and the description path j both ask q whether a time falls in the current
 * year, then use one formatter for this year and another for other years. b applies a year rule to
 * a start and end pair. Each formatter picks a wK0 formatter by Android API level: one choice from
 * API 24 on and another below it.
 */
package okhttp3;

import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.android.material.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Wp {

    /**
     * Same as b with no custom format, so the year rule decides both formats.
     */
    public static Pair<String, String> a(@Nullable Long start, @Nullable Long end) {
        return b(start, end, null);
    }

    public static Pair<String, String> b(@Nullable Long start, @Nullable Long end, @Nullable SimpleDateFormat simpleDateFormat) {
        // Null ends are allowed: both null gives a pair of nulls, and a single known end is
        // formatted alone through d with its own year check.
        if (start == null && end == null) {
            return Pair.create(null, null);
        }
        if (start == null) {
            return Pair.create(null, d(end.longValue(), simpleDateFormat));
        }
        if (end == null) {
            return Pair.create(d(start.longValue(), simpleDateFormat), null);
        }
        // Calendar field 1 is Calendar.YEAR, so every comparison below looks at years only.
        Calendar today = wK0.v();
        Calendar startCalendar = wK0.y(null);
        startCalendar.setTimeInMillis(start.longValue());
        Calendar endCalendar = wK0.y(null);
        endCalendar.setTimeInMillis(end.longValue());
        // A custom format overrides the year rule for both ends.
        if (simpleDateFormat != null) {
            return Pair.create(simpleDateFormat.format(new Date(start.longValue())), simpleDateFormat.format(new Date(end.longValue())));
        }
        // Example: if both ends fall in the current year, g formats both. If both fall in one
        // earlier year, start uses g and end uses n. If the years differ, n formats both.
        if (startCalendar.get(1) == endCalendar.get(1)) {
            if (startCalendar.get(1) == today.get(1)) {
                return Pair.create(g(start.longValue(), Locale.getDefault()), g(end.longValue(), Locale.getDefault()));
            }
            return Pair.create(g(start.longValue(), Locale.getDefault()), n(end.longValue(), Locale.getDefault()));
        }
        return Pair.create(n(start.longValue(), Locale.getDefault()), n(end.longValue(), Locale.getDefault()));
    }

    public static String c(long timeInMillis) {
        return d(timeInMillis, null);
    }

    /**
     * A custom format wins; otherwise times in the current year use f and all others use m, both
     * with the default locale.
     */
    public static String d(long timeInMillis, @Nullable SimpleDateFormat simpleDateFormat) {
        if (simpleDateFormat != null) {
            return simpleDateFormat.format(new Date(timeInMillis));
        }
        if (q(timeInMillis)) {
            return f(timeInMillis);
        }
        return m(timeInMillis);
    }

    /**
     * Starts from j's text. The today wrapper is applied first and is then nested inside the start
     * or end wrapper. When both start and end are set, only the start wrapper is used.
     */
    public static String e(Context context, long timeInMillis, boolean isToday, boolean isStartDate, boolean isEndDate) {
        String description = j(timeInMillis);
        if (isToday) {
            description = String.format(context.getString(R.string.mtrl_picker_today_description), description);
        }
        if (isStartDate) {
            return String.format(context.getString(R.string.mtrl_picker_start_date_description), description);
        }
        if (isEndDate) {
            return String.format(context.getString(R.string.mtrl_picker_end_date_description), description);
        }
        return description;
    }

    public static String f(long timeInMillis) {
        return g(timeInMillis, Locale.getDefault());
    }

    public static String g(long timeInMillis, Locale locale) {
        if (Build.VERSION.SDK_INT >= 24) {
            return wK0.c(locale).format(new Date(timeInMillis));
        }
        return wK0.o(locale).format(new Date(timeInMillis));
    }

    public static String h(long timeInMillis) {
        return i(timeInMillis, Locale.getDefault());
    }

    public static String i(long timeInMillis, Locale locale) {
        if (Build.VERSION.SDK_INT >= 24) {
            return wK0.p(locale).format(new Date(timeInMillis));
        }
        return wK0.k(locale).format(new Date(timeInMillis));
    }

    public static String j(long timeInMillis) {
        if (q(timeInMillis)) {
            return h(timeInMillis);
        }
        return o(timeInMillis);
    }

    /**
     * Compares the given year with the current year from wK0.v() to choose between two navigation
     * strings, each filled with the year.
     */
    public static String k(Context context, int year) {
        if (wK0.v().get(1) == year) {
            return String.format(context.getString(R.string.mtrl_picker_navigate_to_current_year_description), Integer.valueOf(year));
        }
        return String.format(context.getString(R.string.mtrl_picker_navigate_to_year_description), Integer.valueOf(year));
    }

    public static String l(long timeInMillis) {
        if (Build.VERSION.SDK_INT >= 24) {
            return wK0.A(Locale.getDefault()).format(new Date(timeInMillis));
        }
        // Below API 24, DateUtils is called with a null context and a fixed flag set.
        return DateUtils.formatDateTime(null, timeInMillis, 8228);
    }

    public static String m(long timeInMillis) {
        return n(timeInMillis, Locale.getDefault());
    }

    public static String n(long timeInMillis, Locale locale) {
        if (Build.VERSION.SDK_INT >= 24) {
            return wK0.z(locale).format(new Date(timeInMillis));
        }
        return wK0.m(locale).format(new Date(timeInMillis));
    }

    public static String o(long timeInMillis) {
        return p(timeInMillis, Locale.getDefault());
    }

    /**
     * Below API 24, both i and p fall back to wK0.k, so the two give the same text on older
     * devices.
     */
    public static String p(long timeInMillis, Locale locale) {
        if (Build.VERSION.SDK_INT >= 24) {
            return wK0.B(locale).format(new Date(timeInMillis));
        }
        return wK0.k(locale).format(new Date(timeInMillis));
    }

    /**
     * True when the time's year equals the year from wK0.v(); month and day are not compared, so
     * any moment of the current year matches.
     */
    public static boolean q(long timeInMillis) {
        Calendar today = wK0.v();
        Calendar calendar = wK0.y(null);
        calendar.setTimeInMillis(timeInMillis);
        return today.get(1) == calendar.get(1);
    }
}
