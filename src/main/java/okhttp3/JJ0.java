/*
 * Predicate that casts its argument to List and returns UsNjCoreSegment.c for it. and, negate and
 * or delegate to the desugaring library's default implementations.
 */
package okhttp3;

import com.iab.gpp.encoder.segment.UsNjCoreSegment;

import j$.util.function.Predicate$_CC;

import java.util.List;
import java.util.function.Predicate;

public final class JJ0 implements Predicate {
    public JJ0() {}

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // An input that is not a List fails this cast with ClassCastException.
        return UsNjCoreSegment.c((List) obj);
    }

    public JJ0(int i) {}
}
