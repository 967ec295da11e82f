/*
 * Forwards global layout events from a view's ViewTreeObserver to another listener held only
 * weakly. onAttach and onDetach register and unregister this object, and once the wrapped listener
 * has been collected the next layout event calls removeListener instead.
 */
package app.bridge;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class ViewTreeListener extends ViewTreeObserverListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference listenerRef;

    public ViewTreeListener(View target, ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(target);
        // A weak reference lets the wrapped listener be garbage-collected even while this object
        // stays registered on the observer.
        this.listenerRef = new WeakReference(listener);
    }

    @Override
    public final void onAttach(ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onDetach(ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.removeOnGlobalLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener) this.listenerRef.get();
        if (listener != null) {
            listener.onGlobalLayout();
        } else {
            removeListener();
        }
    }
}
