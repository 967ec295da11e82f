/*
 * Kotlin Function1 that casts its argument to FqName and returns NullabilityAnnotationStatesImpl.b
 * applied to the stored states object and that name; other argument types throw
 * ClassCastException.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public class FqNameNullabilityMapper implements Function1 {
    public final NullabilityAnnotationStatesImpl annotationStates;
    
    public FqNameNullabilityMapper(NullabilityAnnotationStatesImpl annotationStates) {
        this.annotationStates = annotationStates;
    }
    
    @Override
    public Object invoke(Object obj) {
        return NullabilityAnnotationStatesImpl.b(this.annotationStates, (FqName) obj);
    }
}
