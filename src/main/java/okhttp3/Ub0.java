/*
 * Function1 adapter that passes each FqName it receives, together with the captured
 * NotFoundClasses, to NotFoundClasses.d and returns the result.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public class Ub0 implements Function1 {
    public final NotFoundClasses a;

    public Ub0(NotFoundClasses classes) {
        this.a = classes;
    }

    @Override
    public Object invoke(Object obj) {
        return NotFoundClasses.d(a, (FqName) obj);
    }
}
