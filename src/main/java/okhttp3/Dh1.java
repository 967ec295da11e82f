/*
 * Touch listener that returns true for every event, so it consumes all touches on the view it is
 * attached to.
 */
package okhttp3;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.cast.zzcu;

public final class Dh1 implements View.OnTouchListener {
    public Dh1(zzcu owner) {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    public Dh1() {
    }
}
