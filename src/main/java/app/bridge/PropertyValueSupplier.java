/*
 * A Function0 that calls the static KProperty2Impl.E with the stored property on every invoke,
 * without caching the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KProperty2Impl;

public class PropertyValueSupplier implements Function0<Object> {
    public final KProperty2Impl property;

    public PropertyValueSupplier(KProperty2Impl property) {
        this.property = property;
    }

    @Override
    public Object invoke() {
        return KProperty2Impl.E(this.property);
    }
}
