/*
 * Declares operations on a Qh card view: float queries, a background color query, and setters for
 * color and float values.
 */
package okhttp3;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.Nullable;

public interface Rh {
    float a(Qh cardView);

    float b(Qh cardView);

    ColorStateList c(Qh cardView);

    /**
     * Sets up a card's background color, radius, elevation and maximum elevation in one call.
     */
    void d(Qh cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void e(Qh cardView);

    void f(Qh cardView, @Nullable ColorStateList color);

    void g(Qh cardView, float value);

    float h(Qh cardView);

    void i(Qh cardView);

    void j(Qh cardView);

    float k(Qh cardView);

    void l(Qh cardView, float value);

    float m(Qh cardView);

    void n();

    void o(Qh cardView, float value);
}
