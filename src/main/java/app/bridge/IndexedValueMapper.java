/*
 * Stateless Function1 that casts its argument to IndexedValue and returns
 * SequencesKt___SequencesKt.G applied to it.
 */
package app.bridge;

import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt___SequencesKt;

public final class IndexedValueMapper implements Function1 {
    @Override
    public final Object invoke(Object indexedVal) {
        return SequencesKt___SequencesKt.G((IndexedValue<?>) indexedVal);
    }
}
