/*
 * Kotlin zero-argument function bound to one JvmBuiltInsCustomizer; each invoke passes it to
 * JvmBuiltInsCustomizer.d and returns the result.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;

public class EP implements Function0 {

    public final JvmBuiltInsCustomizer customizer;

    public EP(JvmBuiltInsCustomizer customizer) {
        this.customizer = customizer;
    }

    @Override
    public Object invoke() {
        return JvmBuiltInsCustomizer.d(customizer);
    }
}
