/*
 * Guava Supplier whose get() returns the same RenderersFactory given to the constructor every
 * time, creating nothing new.
 */
package app.bridge;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

public final class RenderersFactorySupplier implements Supplier {
    public final RenderersFactory renderersFactory;

    public RenderersFactorySupplier(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    @Override
    public final Object get() {
        return this.renderersFactory;
    }
}
