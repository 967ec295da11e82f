/*
 * Wraps a static manager lookup as a Kotlin Function0 so it can go wherever a no-argument function
 * is expected; the int constructor argument is ignored.
 */
package okhttp3;

import com.talvafen.panther.sdk.feature.auto.AndroidAutoManager;

import kotlin.jvm.functions.Function0;

/**
 * Returns AndroidAutoManager.getOblenoManagerInstance() each time it is invoked.
 */
public final class J4 implements Function0 {
    public J4() {
    }

    @Override
    public final Object invoke() {
        return AndroidAutoManager.getOblenoManagerInstance();
    }

    public J4(int ignored) {
    }
}
