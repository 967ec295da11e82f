package app.bridge;

import com.talvafen.panther.sdk.feature.ads.legacy.pelrorio.BALPelrorioManager;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that returns the shared BALPelrorioManager instance each time it is invoked.
 */
public final class PelrorioManagerSupplier implements Function0 {
    public PelrorioManagerSupplier() {}

    @Override
    public final Object invoke() {
        return BALPelrorioManager.getSharedInstance();
    }

    /**
     * The int argument is ignored.
     */
    public PelrorioManagerSupplier(int i) {}
}
