/*
 * Kotlin Function0 that looks up BALMiniPlayerManager's shared instance each time it is invoked.
 */
package app.bridge;

import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager;

import kotlin.jvm.functions.Function0;

public final class MiniPlayerSupplier implements Function0 {
    public MiniPlayerSupplier() {}

    @Override
    public final Object invoke() {
        return BALMiniPlayerManager.getSharedInstance();
    }

    public MiniPlayerSupplier(int i) {}
}
