/*
 * Navigation bar item view that supplies the rail's icon margin dimension and item layout and can
 * raise its measured height during measurement.
 */
package app.bridge;

import android.content.Context;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class NavigationRailItemView extends NavigationBarItemView {
    @Override
    @DimenRes
    public int getItemDefaultMarginResId() {
        return R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    @LayoutRes
    public int getItemLayoutResId() {
        return R.layout.mtrl_navigation_rail_item;
    }

    public NavigationRailItemView(@NonNull Context context) {
        super(context);
    }

    // The int argument is ignored; this constructor acts like the single-argument one.
    public NavigationRailItemView(Context context, int i) {
        super(context);
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int mode = MeasureSpec.getMode(i2);
        // Mode 0 is MeasureSpec.UNSPECIFIED, and only then is the height raised to at least the
        // spec size: for example, a measured height of 40 with a size of 56 gives 56.
        if (mode == 0) {
            // The mode variable is reused here to hold the spec size.
            mode = MeasureSpec.getSize(i2);
            setMeasuredDimension(getMeasuredWidthAndState(), Math.max(getMeasuredHeight(), mode));
        }
    }
}
