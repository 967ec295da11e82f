/*
 * Orders SlidingPercentile.b_2 objects by delegating to SlidingPercentile.f. Both arguments are
 * cast first, so any other type throws ClassCastException.
 */
package okhttp3;

import com.google.android.exoplayer2.upstream.SlidingPercentile;

import java.util.Comparator;

public final class Iz0 implements Comparator {
    public Iz0() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return SlidingPercentile.f((SlidingPercentile.b_2) first, (SlidingPercentile.b_2) second);
    }

    public Iz0(int ignored) {
    }
}
