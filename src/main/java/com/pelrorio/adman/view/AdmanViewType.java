/*
 * Typed keys for the ad view's controls. Each constant pairs a name with the View class it
 * expects, so a bundle's get can return the control already cast. The private constructor limits
 * keys to the six constants. The class has no equals override, so keys compare by identity, and
 * HashMap lookups in AdmanViewBundle work because every caller uses these same instances.
 */
package com.pelrorio.adman.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** A control of the ad view, typed by the view class that shows it. */
public final class AdmanViewType<T extends View> {
    public static final AdmanViewType<ImageView> BANNER = new AdmanViewType<>("banner", ImageView.class);
    public static final AdmanViewType<View> RESTART = new AdmanViewType<>("restart", View.class);
    public static final AdmanViewType<View> PLAY = new AdmanViewType<>("play", View.class);
    public static final AdmanViewType<View> PAUSE = new AdmanViewType<>("pause", View.class);
    public static final AdmanViewType<TextView> LEFT = new AdmanViewType<>("left", TextView.class);
    public static final AdmanViewType<View> CLOSE = new AdmanViewType<>("close", View.class);

    public final String name;
    public final Class<T> viewClass;

    private AdmanViewType(String name, Class<T> viewClass) {
        this.name = name;
        this.viewClass = viewClass;
    }

    @Override
    public String toString() {
        return name;
    }
}
