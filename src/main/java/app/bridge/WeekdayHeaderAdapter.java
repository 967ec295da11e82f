/*
 * Supplies one header cell per weekday for a calendar grid, starting from a chosen first day.
 * toColumnIndex turns a position into a Calendar DAY_OF_WEEK value. getItem returns that value,
 * and getView sets the shared calendar to it before reading the display names for the text and the
 * content description.
 */
package app.bridge;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;

import java.util.Calendar;
import java.util.Locale;

public class WeekdayHeaderAdapter extends BaseAdapter {
    /**
     * 4 is Calendar.NARROW_FORMAT, used from API 26; older versions use 1, Calendar.SHORT.
     */
    public static final int DISPLAY_NAME_STYLE = Build.VERSION.SDK_INT >= 26 ? 4 : 1;
    public static final int MAX_ROWS = 4;
    @NonNull
    public final Calendar calendar = CalendarFactory.newCalendar();
    public final int firstDayOfWeek;
    public final int numWeekDays = calendar.getMaximum(7);

    public WeekdayHeaderAdapter() {
        firstDayOfWeek = calendar.getFirstDayOfWeek();
    }

    @Override
    @Nullable
    public Integer getItem(int i) {
        if (i >= numWeekDays) {
            return null;
        }
        return Integer.valueOf(toColumnIndex(i));
    }

    public final int toColumnIndex(int i) {
        // Wraps at most once. With firstDayOfWeek 2 and 7 days, position 0 gives 2 and position 6
        // gives 8 − 7 = 1. firstDayOfWeek must lie in 1..numWeekDays for every result to stay in
        // range.
        int i2 = i + firstDayOfWeek;
        int i3 = numWeekDays;
        return i2 > i3 ? i2 - i3 : i2;
    }

    @Override
    public int getCount() {
        return numWeekDays;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    @SuppressLint({"WrongConstant"})
    @Nullable
    public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        TextView textView = (TextView) view;
        if (view == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, viewGroup, false);
        }
        calendar.set(7, toColumnIndex(i));
        textView.setText(calendar.getDisplayName(7, DISPLAY_NAME_STYLE, textView.getResources().getConfiguration().locale));
        // Style 2 is Calendar.LONG, so the description uses the full day name in the default
        // locale.
        textView.setContentDescription(String.format(viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), calendar.getDisplayName(7, 2, Locale.getDefault())));
        return textView;
    }

    /**
     * Field initialisers still run first, so numWeekDays comes from the calendar while the first
     * day comes from the caller.
     */
    public WeekdayHeaderAdapter(int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
    }
}
