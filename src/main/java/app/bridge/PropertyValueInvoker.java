/*
 * Lets a KProperty1Impl be used as a Kotlin Function0: each invoke passes the held property to the
 * static KProperty1Impl.E and returns its result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KProperty1Impl;

public class PropertyValueInvoker implements Function0 {
    public final KProperty1Impl property;

    public PropertyValueInvoker(KProperty1Impl kProperty1Impl) {
        this.property = kProperty1Impl;
    }

    @Override
    public Object invoke() {
        return KProperty1Impl.E(this.property);
    }
}
