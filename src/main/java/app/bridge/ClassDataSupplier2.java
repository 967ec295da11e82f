/*
 * A Function0 that, each time it is invoked, passes the stored KClassImpl.Data to
 * KClassImpl.Data.k and returns that result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class ClassDataSupplier2 implements Function0 {
    public final KClassImpl.Data data;

    public ClassDataSupplier2(KClassImpl.Data data) {
        this.data = data;
    }

    @Override
    public Object invoke() {
        return KClassImpl.Data.k(this.data);
    }
}
