/*
 * Restores a TrackGroup from a Bundle by calling TrackGroup.a.
 */
package app.bridge;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.TrackGroup;

public final class bF0 implements Bundleable.Creator {
    public bF0() {
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return TrackGroup.a(bundle);
    }

    /**
     * The int argument is ignored.
     */
    public bF0(int i) {
    }
}
