/*
 * Function object that passes a fixed index and the argument, cast to Integer, to a sequence
 * helper.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt___SequencesKt;

public final class IndexedSequenceFunction implements Function1 {
    public IndexedSequenceFunction(int index) {
        this.index = index;
    }
    public final int index;


    @Override
    public final Object invoke(Object p1) {
        SequencesKt___SequencesKt.E(index, (Integer) p1);
        // throw null raises a NullPointerException, so invoke never returns normally.
        throw null;
    }
}
