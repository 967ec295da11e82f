/*
 * A Function1 that looks up a name through TypeRegistry.b with the captured registry. Its argument
 * must be a String.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry;

public class bH0 implements Function1 {
    public final TypeRegistry a;

    public bH0(TypeRegistry typeRegistry) {
        this.a = typeRegistry;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object name) {
        return TypeRegistry.b(this.a, (String) name);
    }
}
