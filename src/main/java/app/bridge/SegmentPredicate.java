/*
 * Predicate that casts its argument to Integer and delegates test to UsCtCoreSegment.c. and,
 * negate and or are built by the default combinators in Predicate$_CC. Neither constructor stores
 * anything.
 */
package app.bridge;

import com.iab.gpp.encoder.segment.UsCtCoreSegment;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class SegmentPredicate implements Predicate {
    public SegmentPredicate() {
    }

    @Override // java.util.function.Predicate
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override // java.util.function.Predicate
    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override // java.util.function.Predicate
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return UsCtCoreSegment.c((Integer) obj);
    }

    public SegmentPredicate(int i) {
    }
}
