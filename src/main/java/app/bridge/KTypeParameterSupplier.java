/*
 * A Function0 that, each time it is invoked, passes the stored KTypeParameterImpl to the static
 * method a and returns the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KTypeParameterImpl;

public class KTypeParameterSupplier implements Function0 {
    public final KTypeParameterImpl typeParameter;

    public KTypeParameterSupplier(KTypeParameterImpl kTypeParameterImpl) {
        this.typeParameter = kTypeParameterImpl;
    }

    @Override
    public Object invoke() {
        return KTypeParameterImpl.a(this.typeParameter);
    }
}
