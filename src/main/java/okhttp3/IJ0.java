/*
 * Predicate on Integer values that delegates each test to UsNjCoreSegment.a. The and, negate and
 * or methods forward to the Predicate$_CC defaults, so it composes like any standard Predicate.
 */
package okhttp3;

import com.iab.gpp.encoder.segment.UsNjCoreSegment;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class IJ0 implements Predicate {
    public IJ0() {
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // A non-Integer argument fails this cast with ClassCastException.
        return UsNjCoreSegment.a((Integer) obj);
    }

    public IJ0(int i) {
    }
}
