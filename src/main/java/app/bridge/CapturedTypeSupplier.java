/*
 * Implements Kotlin Function0 so that each invoke() passes the stored NewCapturedTypeConstructor
 * to its static b and returns the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor;

// Lazy supplier that delegates to the captured-type constructor.
public class CapturedTypeSupplier implements Function0 {
    public final NewCapturedTypeConstructor typeConstructor;

    public CapturedTypeSupplier(NewCapturedTypeConstructor constructor) {
        this.typeConstructor = constructor;
    }

    @Override
    public Object invoke() {
        // b runs again on every invoke(); nothing is cached here.
        return NewCapturedTypeConstructor.b(this.typeConstructor);
    }
}
