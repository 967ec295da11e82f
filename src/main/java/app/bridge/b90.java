/*
 * Adapts NavControllerImpl.l into a Function1 that takes a NavOptionsBuilder.
 */
package app.bridge;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.internal.NavControllerImpl;

import kotlin.jvm.functions.Function1;

public final class b90 implements Function1 {
    public b90() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object builder) {
        return NavControllerImpl.l((NavOptionsBuilder) builder);
    }

    /**
     * The int argument is ignored.
     */
    public b90(int i) {
    }
}
