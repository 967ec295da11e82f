/*
 * A two-argument function. invoke casts the accumulator to String and the element to
 * CoroutineContext.Element, then returns CombinedContext.a of both, so arguments of any other type
 * throw ClassCastException.
 */
package app.bridge;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineContextCombiner implements Function2 {
    public CoroutineContextCombiner() {
    }

    @Override
    public final Object invoke(Object acc, Object element) {
        return CombinedContext.a((String) acc, (CoroutineContext.Element) element);
    }

    public CoroutineContextCombiner(int i) {
    }
}
