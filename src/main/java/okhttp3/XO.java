/*
 * A Kotlin zero-argument function that returns JsonElementSerializer.d() each time it is invoked.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonElementSerializer;

public final class XO implements Function0 {
    public XO() {}

    @Override
    public final Object invoke() {
        return JsonElementSerializer.d();
    }

    public XO(int variant) {}
}
