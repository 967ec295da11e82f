/*
 * Supplier that, on each get, calls SimpleBasePlayer.K0 with the stored state, that state's
 * playlist, the stored int index and the stored long position.
 */
package okhttp3;

import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.common.base.Supplier;

public final class Vy0 implements Supplier {
    public final SimpleBasePlayer.State state;
    public final int index;
    public final long position;

    public Vy0(SimpleBasePlayer.State state, int i, long j) {
        this.state = state;
        this.index = i;
        this.position = j;
    }

    @Override
    public final Object get() {
        SimpleBasePlayer.State state = this.state;
        int i = this.index;
        long j = this.position;
        // The playlist is read from the stored state at call time, so both arguments come from the
        // same state object.
        return SimpleBasePlayer.K0(state, state.playlist, i, j);
    }
}
