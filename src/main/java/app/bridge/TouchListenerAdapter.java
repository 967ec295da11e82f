package app.bridge;

import android.view.MotionEvent;
import android.view.View;

/** Forwards touch events to a {@link TouchDispatcher} without consuming them. */
public final class TouchListenerAdapter implements View.OnTouchListener {
    public final TouchDispatcher delegate;

    public TouchListenerAdapter(TouchDispatcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        delegate.handleTouch(view, event);
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
