/*
 * Function0 that returns SettingsEditControlCenterFragment.provideDefault() and evaluates it again
 * on every call, with no caching.
 */
package okhttp3;

import com.talvafen.panther.sdk.feature.settings.ui.SettingsEditControlCenterFragment;

import kotlin.jvm.functions.Function0;

public final class Cv0 implements Function0 {
    public Cv0() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SettingsEditControlCenterFragment.provideDefault();
    }

    public Cv0(int unused) {
    }
}
