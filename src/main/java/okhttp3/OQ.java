/*
 * Kotlin Function0 that passes its captured KMutableProperty2Impl to the static
 * KMutableProperty2Impl.I on every invoke; nothing is cached here.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KMutableProperty2Impl;

public class OQ implements Function0 {
    public final KMutableProperty2Impl a;

    public OQ(KMutableProperty2Impl kMutableProperty2Impl) {
        this.a = kMutableProperty2Impl;
    }

    @Override
    public Object invoke() {
        return KMutableProperty2Impl.I(this.a);
    }
}
