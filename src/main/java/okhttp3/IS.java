/*
 * Function adapter that captures a Name. Invoked with a MemberScope, it returns
 * LazyJavaStaticClassScope.I for that name and scope; other argument types fail the cast.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public class IS implements Function1 {
    public final Name a;

    public IS(Name name) {
        this.a = name;
    }

    @Override
    public Object invoke(Object obj) {
        return LazyJavaStaticClassScope.I(this.a, (MemberScope) obj);
    }
}
