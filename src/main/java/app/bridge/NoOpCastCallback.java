/*
 * Implements zzxk with no added behaviour and shares one ready-made instance through INSTANCE.
 */
package app.bridge;

import com.google.android.gms.internal.cast.zzxk;

public final class NoOpCastCallback implements zzxk {
    public static final zzxk INSTANCE = new NoOpCastCallback(0);

    public NoOpCastCallback() {
    }

    public NoOpCastCallback(int i) {
    }
}
