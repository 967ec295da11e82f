/*
 * Lets a KCallableImpl be used as a Kotlin Function0: each invoke passes the held callable to the
 * static KCallableImpl.a and returns its result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KCallableImpl;

public class CallableInvoker implements Function0 {
    public final KCallableImpl callable;

    public CallableInvoker(KCallableImpl kCallableImpl) {
        this.callable = kCallableImpl;
    }

    @Override
    public Object invoke() {
        return KCallableImpl.a(this.callable);
    }
}
