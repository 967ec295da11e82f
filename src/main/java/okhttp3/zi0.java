/*
 * Hands every touch event to PlayListFullScreenPlayerFragment.consumeTouch and returns its answer,
 * which under Android's contract tells the view whether the event was consumed.
 */
package okhttp3;

import android.view.MotionEvent;
import android.view.View;

import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.PlayListFullScreenPlayerFragment;

public final class zi0 implements View.OnTouchListener {
    public zi0() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return PlayListFullScreenPlayerFragment.consumeTouch(view, motionEvent);
    }

    public zi0(int i) {
    }
}
