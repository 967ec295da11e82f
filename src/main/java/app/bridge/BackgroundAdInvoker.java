/*
 * Exposes a no-argument Kotlin function whose invoke returns
 * AdMobManager$loadAndShowAdForBackground$1.unitValue(); the int constructor ignores its argument.
 */
package app.bridge;

import com.talvafen.panther.sdk.feature.ads.admob.AdMobManager$loadAndShowAdForBackground$1;

import kotlin.jvm.functions.Function0;

public final class BackgroundAdInvoker implements Function0 {
    public BackgroundAdInvoker() {
    }

    @Override
    public final Object invoke() {
        return AdMobManager$loadAndShowAdForBackground$1.unitValue();
    }

    public BackgroundAdInvoker(int i) {
    }
}
