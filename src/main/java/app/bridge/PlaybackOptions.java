/*
 * Mutable option holder that starts from fixed defaults.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzacq;

public final class PlaybackOptions {
    public boolean enabled;
    public boolean clearOnStart;
    public int level;
    public int mode;
    public int lowerBound;
    public int upperBound;
    public int index;

    public PlaybackOptions() {
        this.enabled = true;
        // Both bounds start at -1 and the index at 0.
        this.lowerBound = -1;
        this.upperBound = -1;
        this.clearOnStart = true;
        this.mode = 2;
        this.level = 1;
        this.index = 0;
    }

    public PlaybackOptions(zzacq source) {
        // Delegates to the no-arg constructor, so this path gets the same defaults.
        this();
    }
}
