/*
 * Constraint-layout Interpolator that passes each input fraction to Transition.o and returns the
 * result unchanged.
 */
package okhttp3;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

public final class CF0 implements Interpolator {
    public CF0() {
    }

    @Override
    public final float getInterpolation(float f) {
        return Transition.o(f);
    }

    public CF0(int marker) {
    }
}
