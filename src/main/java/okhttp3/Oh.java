/*
 * Implements Rh for API 21 and later by storing an rq0 as the card background and using the
 * platform's view elevation and outline clipping for the shadow. d installs the background, turns
 * on clipping, sets elevation and then calls g. g pushes a value together with the card's b() and
 * e() flags into the rq0 and recomputes padding through i. Every getter casts card.c() to rq0, so
 * d must have run on a card before any other method is used on it.
 */
package okhttp3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class Oh implements Rh {
    public Oh() {
    }

    public final rq0 p(Qh card) {
        // Throws ClassCastException if the card's background is not the rq0 that d installed.
        return (rq0) card.c();
    }

    /**
     * The view elevation is set to elevation, while maxElevation is only stored in the rq0 by g.
     */
    @Override
    public void d(Qh card, Context context, ColorStateList colorStateList, float radius, float elevation, float maxElevation) {
        rq0 background = new rq0(colorStateList, radius);
        card.a(background);
        View view = card.f();
        view.setClipToOutline(true);
        view.setElevation(elevation);
        // Runs last so the shadow padding is worked out from the rq0 that was just installed.
        g(card, maxElevation);
    }

    @Override
    public void f(Qh card, @Nullable ColorStateList colorStateList) {
        ((rq0) card.c()).f(colorStateList);
    }

    @Override
    public ColorStateList c(Qh card) {
        return ((rq0) card.c()).b();
    }

    @Override
    public float k(Qh card) {
        return ((rq0) card.c()).d();
    }

    @Override
    public void j(Qh card) {
        // Applies the current a() value again, so the rq0 and the padding pick up changes in
        // card.b() or card.e().
        g(card, a(card));
    }

    @Override
    public float a(Qh card) {
        return ((rq0) card.c()).c();
    }

    @Override
    public void g(Qh card, float f) {
        ((rq0) card.c()).g(f, card.b(), card.e());
        // Padding is recomputed on every g call, so it always matches the values just given to the
        // rq0.
        i(card);
    }

    @Override
    public void e(Qh card) {
        g(card, a(card));
    }

    @Override
    public void o(Qh card, float f) {
        ((rq0) card.c()).h(f);
    }

    @Override
    public void l(Qh card, float elevation) {
        card.f().setElevation(elevation);
    }

    @Override
    public float h(Qh card) {
        // Doubles the value from k; for example, k = 8 gives 16. m returns the same result.
        return k(card) * 2.0f;
    }

    @Override
    public float m(Qh card) {
        return k(card) * 2.0f;
    }

    @Override
    public float b(Qh card) {
        return card.f().getElevation();
    }

    @Override
    public void i(Qh card) {
        // When card.b() is false, no padding is reserved on any side.
        if (!card.b()) {
            card.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float first = a(card);
        float second = k(card);
        // Math.ceil rounds fractional insets up to whole pixels, so 3.2 becomes 4. The horizontal
        // value goes on the left and right, the vertical value on the top and bottom.
        int horizontal = (int) Math.ceil(sq0.c(first, second, card.e()));
        int vertical = (int) Math.ceil(sq0.d(first, second, card.e()));
        card.setShadowPadding(horizontal, vertical, horizontal, vertical);
    }

    /**
     * Does nothing in this implementation.
     */
    @Override
    public void n() {
    }

    public Oh(int i) {
    }
}
