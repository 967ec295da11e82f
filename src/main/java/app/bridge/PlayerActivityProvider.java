/*
 * Function0 that returns the result of BALPlayerActivity.ignoreUnit() on every invoke; the int
 * constructor ignores its argument.
 */
package app.bridge;

import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity;

import kotlin.jvm.functions.Function0;

public final class PlayerActivityProvider implements Function0 {
    public PlayerActivityProvider() {
    }

    @Override
    public final Object invoke() {
        return BALPlayerActivity.ignoreUnit();
    }

    public PlayerActivityProvider(int i) {
    }
}
