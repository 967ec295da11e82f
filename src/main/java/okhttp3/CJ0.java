/*
 * Predicate over Integer values that delegates test to UsNeCoreSegment.b, while and, negate and or
 * come from the desugared default helpers. A non-Integer argument makes test throw
 * ClassCastException.
 */
package okhttp3;

import com.iab.gpp.encoder.segment.UsNeCoreSegment;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class CJ0 implements Predicate {
    public CJ0() {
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

    @Override
    public final boolean test(Object obj) {
        return UsNeCoreSegment.b((Integer) obj);
    }

    public CJ0(int marker) {
    }
}
