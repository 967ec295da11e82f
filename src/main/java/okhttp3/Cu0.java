/*
 * Function1 that calls SequencesKt___SequencesKt.i0 with the stored sequence and the input,
 * discards the result, and returns the input unchanged.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt___SequencesKt;

public final class Cu0 implements Function1 {
    public final Sequence a;

    public Cu0(Sequence sequence) {
        this.a = sequence;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SequencesKt___SequencesKt.i0(this.a, obj);
        return obj;
    }
}
