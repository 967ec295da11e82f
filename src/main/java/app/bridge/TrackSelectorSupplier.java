/*
 * Adapts a fixed TrackSelector to a Guava Supplier. Every get returns the same instance given to
 * the constructor, including null.
 */
package app.bridge;

import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.common.base.Supplier;

public final class TrackSelectorSupplier implements Supplier {
    public final TrackSelector trackSelector;

    public TrackSelectorSupplier(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public final Object get() {
        return this.trackSelector;
    }
}
