/*
 * Forwards slider touch start (a) and stop (b) events to the given listener. It casts the untyped
 * reference to Slider, so a non-Slider argument throws ClassCastException.
 */
package okhttp3;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class Gz0 {

    public static void a(
            Slider.OnSliderTouchListener listener, @NonNull Object sliderRef) {
        Slider slider = (Slider) sliderRef;
        listener.onStartTrackingTouch(slider);
    }

    public static void b(
            Slider.OnSliderTouchListener listener, @NonNull Object sliderRef) {
        Slider slider = (Slider) sliderRef;
        listener.onStopTrackingTouch(slider);
    }
}
