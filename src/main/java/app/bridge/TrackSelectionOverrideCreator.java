/*
 * Bundleable.Creator that rebuilds a TrackSelectionOverride from a Bundle by delegating to
 * TrackSelectionOverride.a. It keeps no state, so both constructors give equivalent instances.
 */
package app.bridge;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;

public final class TrackSelectionOverrideCreator implements Bundleable.Creator {

	public TrackSelectionOverrideCreator() {
	}

	@Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        return TrackSelectionOverride.a(bundle);
    }

	public TrackSelectionOverrideCreator(int i) {
	}
}
