/*
 * Turns the theme's Material calendar style into ready-made cell styles and a range fill paint.
 * The constructor resolves materialCalendarStyle, failing if the theme lacks it. It reads each day
 * and year style resource, builds a Qg from each, and recycles the typed array only after all
 * reads are done.
 */
package okhttp3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

public final class Rg {

  /**
   * Built from dayStyle; g comes from dayInvalidStyle, b from daySelectedStyle and c from
   * dayTodayStyle.
   */
  @NonNull
  public final Qg a;

  @NonNull
  public final Qg g;

  @NonNull
  public final Qg b;

  @NonNull
  public final Qg c;

  /**
   * Paint set to the default color of rangeFillColor.
   */
  @NonNull
  public final Paint h;

  /**
   * Built from yearStyle; e comes from yearSelectedStyle and f from yearTodayStyle.
   */
  @NonNull
  public final Qg d;

  @NonNull
  public final Qg e;

  @NonNull
  public final Qg f;

  public Rg(@NonNull Context context) {
    TypedArray materialCalendar =
            context.obtainStyledAttributes(
                    MaterialAttributes.resolveOrThrow(
                            context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()),
                    R.styleable.MaterialCalendar);
    // A missing style attribute yields resource id 0, which is passed to Qg.a unchanged.
    a =
            Qg.a(
                    context, materialCalendar.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
    g =
            Qg.a(
                    context,
                    materialCalendar.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
    b =
            Qg.a(
                    context,
                    materialCalendar.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
    c =
            Qg.a(
                    context,
                    materialCalendar.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
    ColorStateList rangeFillColor =
            MaterialResources.getColorStateList(
                    context, materialCalendar, R.styleable.MaterialCalendar_rangeFillColor);
    d =
            Qg.a(
                    context, materialCalendar.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
    e =
            Qg.a(
                    context,
                    materialCalendar.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
    f =
            Qg.a(context, materialCalendar.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));

    h = new Paint();
    h.setColor(rangeFillColor.getDefaultColor());

    // Must stay after the last read, since a recycled TypedArray may not be used again.
    materialCalendar.recycle();
  }
}
