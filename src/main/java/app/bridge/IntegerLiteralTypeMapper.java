/*
 * A Function1 that casts its argument to KotlinType and returns IntegerLiteralTypeConstructor.b of
 * it, shared through INSTANCE.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public class IntegerLiteralTypeMapper implements Function1 {
    public static final IntegerLiteralTypeMapper INSTANCE = new IntegerLiteralTypeMapper(0);

    public IntegerLiteralTypeMapper() {
    }

    /**
     * Any argument that is not a KotlinType throws ClassCastException.
     */
    @Override
    public Object invoke(Object kotlinType) {
        return IntegerLiteralTypeConstructor.b((KotlinType) kotlinType);
    }

    /**
     * The int argument is ignored.
     */
    public IntegerLiteralTypeMapper(int i) {
    }
}
