/*
 * A Predicate that casts each input to Integer and answers with UsUtCoreSegment.c. The and, negate
 * and or methods come from the Predicate$_CC default helpers.
 */
package okhttp3;

import com.iab.gpp.encoder.segment.UsUtCoreSegment;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class TJ0 implements Predicate {
    public TJ0() {
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // A non-Integer argument makes this cast throw ClassCastException.
        return UsUtCoreSegment.c((Integer) obj);
    }

    public TJ0(int i) {
    }
}
