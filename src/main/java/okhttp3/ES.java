/*
 * Kotlin one-argument function bound to a LazyJavaScope; invoke casts its argument to Name and
 * returns LazyJavaScope.k for that scope and name.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope;
import kotlin.reflect.jvm.internal.impl.name.Name;

public class ES implements Function1 {

    public final LazyJavaScope scope;

    public ES(LazyJavaScope scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke(Object name) {
        return LazyJavaScope.k(this.scope, (Name) name);
    }
}
