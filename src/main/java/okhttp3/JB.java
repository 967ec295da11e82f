package okhttp3;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

public class JB extends a_2 {

    public static final float HALF_THRESHOLD = 0.5f;

    public JB() {
        super(0);
    }

    /**
     * Animates the indicator fading between the selected and unselected tab based on the current
     * percent value.
     */
    @Override
    public void d(
            TabLayout tabLayout,
            View startTabView,
            View endTabView,
            float percent,
            @NonNull Drawable indicator) {

        // Below the halfway point the indicator sits on the start tab, and from halfway on it sits
        // on the end tab; it never slides between them.
        RectF startRect = a_2.a(tabLayout, percent < HALF_THRESHOLD ? startTabView : endTabView);

        // Alpha goes from 1 to 0 for the start tab when below threshold, and 0 to 1 for end tab when
        // above threshold.
        float alpha =
                percent < HALF_THRESHOLD
                        ? AnimationUtils.lerp(1, 0, 0, HALF_THRESHOLD, percent)
                        : AnimationUtils.lerp(0, 1, HALF_THRESHOLD, 1, percent);

        // Only left and right move; top and bottom keep the indicator's current bounds.
        int left = (int) startRect.left;

        indicator.setBounds(left, indicator.getBounds().top, (int) startRect.right, indicator.getBounds().bottom);
        // Example: percent 0.25 gives alpha 0.5, which truncates to 127; at exactly 0.5 the end
        // tab starts fully transparent.
        indicator.setAlpha((int) (alpha * 255));
    }

    public JB(int ignored) {
        super(0);
    }
}
