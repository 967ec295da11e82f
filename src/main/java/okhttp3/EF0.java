/*
 * Adapts a constraint-layout easing function into an Interpolator by handing each input straight
 * to Transition.q and returning its result.
 */
package okhttp3;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

public final class EF0 implements Interpolator {
    public EF0() {
    }

    public EF0(int ignored) {
    }

    @Override
    public final float getInterpolation(float input) {
        return Transition.q(input);
    }
}
