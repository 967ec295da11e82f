/*
 * Function0 that returns JsonElementSerializer.f() on every invoke; the int constructor ignores
 * its argument.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonElementSerializer;

public final class JsonElementSupplier2 implements Function0 {
    public JsonElementSupplier2() {
    }

    @Override
    public final Object invoke() {
        return JsonElementSerializer.f();
    }

    public JsonElementSupplier2(int i) {
    }
}
