/*
 * A Function0 whose invoke returns BALPlayerActivity.ignoreUnitCallback(), and whose int
 * constructor ignores its argument.
 */
package app.bridge;

import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity;

import kotlin.jvm.functions.Function0;

public final class PlayerActivitySupplier implements Function0 {
    public PlayerActivitySupplier() {
    }

    @Override
    public final Object invoke() {
        return BALPlayerActivity.ignoreUnitCallback();
    }

    public PlayerActivitySupplier(int i) {
    }
}
