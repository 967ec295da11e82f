/*
 * A Kotlin Function0 that captures a KotlinTypeRefiner and a LazyWrappedType. Each invoke calls
 * LazyWrappedType.c with both and returns its result, so the work runs only when invoked and again
 * on every invoke.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

public class TS implements Function0 {
    public final KotlinTypeRefiner refiner;
    public final LazyWrappedType lazyType;

    public TS(KotlinTypeRefiner refiner, LazyWrappedType lazyType) {
        this.refiner = refiner;
        this.lazyType = lazyType;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        Object oC = LazyWrappedType.c(this.refiner, this.lazyType);
        return oC;
    }
}
