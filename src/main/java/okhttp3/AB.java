/*
 * Touch listener whose result comes entirely from a static call made with the same view and event.
 */
package okhttp3;

import android.view.MotionEvent;
import android.view.View;

public final class AB implements View.OnTouchListener {
    public AB() {}

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return com.inmobi.media.F7.a(view, motionEvent);
    }

    public AB(int i) {}
}
