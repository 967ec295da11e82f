/*
 * zziq implementation with no methods of its own and no state.
 */
package app.bridge;

import com.google.android.gms.internal.cast.zziq;

public final class NoOpZiqHandler implements zziq {
    public NoOpZiqHandler() {
    }

    public NoOpZiqHandler(int i) {
    }
}
