/*
 * A Kotlin Function0 that defers a call until invoke, then passes the captured KPackageImpl.a_2 to
 * its static f and returns the result.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KPackageImpl;

public class TQ implements Function0 {
    public final KPackageImpl.a_2 packageImpl;

    public TQ(KPackageImpl.a_2 packageImpl) {
        this.packageImpl = packageImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        Object oF = KPackageImpl.a_2.f(this.packageImpl);
        return oF;
    }
}
