/*
 * Per-view update callback that hands each animator tick and its target view straight to
 * MultiViewUpdateListener.f. It keeps no state, so one instance can serve many views.
 */
package app.bridge;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.internal.MultiViewUpdateListener;

public final class MultiViewAnimationListener implements MultiViewUpdateListener.Listener {
    public MultiViewAnimationListener() {
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator, final View view) {
        MultiViewUpdateListener.f(valueAnimator, view);
    }

    public MultiViewAnimationListener(int i) {
    }
}
