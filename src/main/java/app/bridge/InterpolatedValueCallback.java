/*
 * A Lottie value callback that yields a value between startValue and endValue. On each frame it
 * runs the overall progress through the interpolator, and a subclass's interpolate then blends the
 * two values by the result.
 */
package app.bridge;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public abstract class InterpolatedValueCallback<T> extends LottieValueCallback<T> {

  public final T startValue;
  public final T endValue;
  public final Interpolator interpolator;

  public InterpolatedValueCallback(T startValue, T endValue) {
    // A LinearInterpolator passes progress through unchanged.
    this(startValue, endValue, new LinearInterpolator());
  }

  public InterpolatedValueCallback(T startValue, T endValue, Interpolator interpolator) {
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
  }

  /**
   * progress is the interpolator's output, which overshooting interpolators can push outside 0 to
   * 1.
   */
  public abstract T interpolate(T startValue, T endValue, float progress);

  @Override
  public T getValue(LottieFrameInfo<T> frameInfo) {
    // For example, with a LinearInterpolator an overall progress of 0.25 reaches interpolate as
    // 0.25.
    float progress = interpolator.getInterpolation(frameInfo.getOverallProgress());
    return interpolate(startValue, endValue, progress);
  }
}
