package okhttp3;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

/**
 * A class that can be used to interpolate over the progress of transition animations.
 *
 * <p>An Interpolator defines the time interpolation of a transition. It generally means how fast is
 * the transition.
 */
public final class AF0 implements Interpolator {

  /**
   * Returns the interpolation progress
   *
   * @param time the transition progress
   * @return the interpolated progress.
   */
  @Override
  public float getInterpolation(float time) {
    // Delegates entirely to Transition.m; the class holds no state, so one instance can be shared.
    return Transition.m(time);
  }
}
