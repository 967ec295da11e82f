/*
 * A touch listener whose onTouch returns BaseAdFullScreenFragment.performClickOnTouch, which tells
 * the view whether the event was consumed.
 */
package app.bridge;

import android.view.MotionEvent;
import android.view.View;

import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.BaseAdFullScreenFragment;

public final class FullScreenTouchListener implements View.OnTouchListener {
    public FullScreenTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return BaseAdFullScreenFragment.performClickOnTouch(view, motionEvent);
    }

    /**
     * The int argument is ignored.
     */
    public FullScreenTouchListener(int i) {
    }
}
