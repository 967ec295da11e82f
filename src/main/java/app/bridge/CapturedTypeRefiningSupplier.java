/*
 * Wraps a call to NewCapturedTypeConstructor.i as a Kotlin Function0, binding the type constructor
 * and refiner given at construction so the call runs only when invoke() is called.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor;

public class CapturedTypeRefiningSupplier implements Function0 {
    public final NewCapturedTypeConstructor typeConstructor;
    public final KotlinTypeRefiner kotlinTypeRefiner;

    public CapturedTypeRefiningSupplier(NewCapturedTypeConstructor newCapturedTypeConstructor, KotlinTypeRefiner kotlinTypeRefiner) {
        this.typeConstructor = newCapturedTypeConstructor;
        this.kotlinTypeRefiner = kotlinTypeRefiner;
    }

    @Override
    public Object invoke() {
        // Every invoke repeats the call with the same two stored objects; no result is kept here.
        return NewCapturedTypeConstructor.i(this.typeConstructor, this.kotlinTypeRefiner);
    }
}
