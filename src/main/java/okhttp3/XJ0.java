/*
 * A Predicate over Integer values whose test returns UsVaCoreSegment.c for the value. The and,
 * negate and or methods come from the j$.util Predicate$_CC helpers rather than from interface
 * defaults.
 */
package okhttp3;

import com.iab.gpp.encoder.segment.UsVaCoreSegment;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class XJ0 implements Predicate {
    public XJ0() {}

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
    public final boolean test(Object value) {
        // The cast throws ClassCastException for a value that is not an Integer.
        return UsVaCoreSegment.c((Integer) value);
    }

    public XJ0(int variant) {}
}
