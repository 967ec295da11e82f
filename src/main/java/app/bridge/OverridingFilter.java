/*
 * A Function1 that holds a SmartSet and returns OverridingUtilsKt.b of that set and the invoked
 * argument, passing the argument along without a cast.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtilsKt;
import kotlin.reflect.jvm.internal.impl.utils.SmartSet;

public class OverridingFilter implements Function1 {
    public final SmartSet set;

    public OverridingFilter(SmartSet smartSet) {
        this.set = smartSet;
    }

    @Override
    public Object invoke(Object obj) {
        return OverridingUtilsKt.b(this.set, obj);
    }
}
