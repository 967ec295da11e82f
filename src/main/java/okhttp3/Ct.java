/*
 * Comparator over DefaultTrackSelector.f_2 values that delegates ordering to the static f_2.e; any
 * other argument type fails the cast with ClassCastException.
 */
package okhttp3;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.Comparator;

public final class Ct implements Comparator {
    public Ct() {
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return DefaultTrackSelector.f_2.e((DefaultTrackSelector.f_2) obj, (DefaultTrackSelector.f_2) obj2);
    }

    public Ct(int unused) {
    }
}
