/*
 * Kotlin Function1 that casts its argument to AnimBuilder and returns NavController.f applied to
 * it; both constructors do nothing.
 */
package okhttp3;

import androidx.navigation.AnimBuilder;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function1;

public final class J80 implements Function1 {
    public J80() {
    }

    @Override
    public final Object invoke(Object obj) {
        return NavController.f((AnimBuilder) obj);
    }

    public J80(int ignored) {
    }
}
