/*
 * A Kotlin supplier bound to one KProperty0Impl that returns KProperty0Impl.E for it on every
 * call.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KProperty0Impl;

public class XQ implements Function0 {
    public final KProperty0Impl a;

    public XQ(KProperty0Impl property) {
        this.a = property;
    }

    @Override
    public Object invoke() {
        return KProperty0Impl.E(a);
    }
}
