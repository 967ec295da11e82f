/*
 * Guava Function that wraps each Map.Entry as a MutableTypeToInstanceMap.UnmodifiableEntry.
 */
package app.bridge;

import com.google.common.base.Function;
import com.google.common.reflect.MutableTypeToInstanceMap;

import java.util.Map;

public final class TypeInstanceEntryFunction implements Function {
    public TypeInstanceEntryFunction() {}

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // The cast requires a Map.Entry input, and a new wrapper is made on every call.
        return new MutableTypeToInstanceMap.UnmodifiableEntry<>((Map.Entry) obj);
    }

    public TypeInstanceEntryFunction(int i) {}
}
