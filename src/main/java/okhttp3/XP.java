/*
 * A Kotlin supplier bound to one KCallableImpl that returns KCallableImpl.g for it on every call.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KCallableImpl;

public class XP implements Function0 {
    public final KCallableImpl a;

    public XP(KCallableImpl callable) {
        this.a = callable;
    }

    @Override
    public Object invoke() {
        return KCallableImpl.g(a);
    }
}
