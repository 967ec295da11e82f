/*
 * Moves a tab indicator between two tabs, easing its left and right edges with different sine
 * curves. The edge in front leads and the trailing edge follows, so the indicator stretches and
 * then shrinks during the move.
 */
package app.bridge;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

public class SineTabIndicatorInterpolator extends a_2 {
    public SineTabIndicatorInterpolator() {
        super(0);
    }

    /**
     * Fraction 0 maps to 0 and 1 maps to 1; 0.5 gives 1 − cos(π/4) ≈ 0.293, while easeOutSine(0.5)
     * = sin(π/4) ≈ 0.707.
     */
    public static float easeInSine(@FloatRange(from = 0.0d, to = 1.0d) float fraction) {
        return (float) (1.0d - Math.cos((fraction * 3.141592653589793d) / 2.0d));
    }

    public static float easeOutSine(@FloatRange(from = 0.0d, to = 1.0d) float fraction) {
        return (float) Math.sin((fraction * 3.141592653589793d) / 2.0d);
    }

    @Override
    public void d(TabLayout tabLayout, View startView, View endView, float fraction, @NonNull Drawable drawable) {
        RectF startBounds = a_2.a(tabLayout, startView);
        RectF endBounds = a_2.a(tabLayout, endView);
        float leftFraction;
        float rightFraction;
        // Moving right, the left edge eases in and the right edge eases out. At fraction 0.5, with
        // left going 0→100 and right 50→150, left is about 29 and right about 120, so the
        // indicator is wider mid-move; top and bottom keep the drawable's current values.
        if (startBounds.left < endBounds.left) {
            leftFraction = easeInSine(fraction);
            rightFraction = easeOutSine(fraction);
        } else {
            leftFraction = easeOutSine(fraction);
            rightFraction = easeInSine(fraction);
        }
        drawable.setBounds(AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, leftFraction), drawable.getBounds().top, AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, rightFraction), drawable.getBounds().bottom);
    }

    public SineTabIndicatorInterpolator(int i) {
        super(0);
    }
}
