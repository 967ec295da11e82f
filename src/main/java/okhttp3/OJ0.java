/*
 * Adapts UsTnCoreSegment.c to java.util.function.Predicate. and, negate and or delegate to the
 * desugared default implementations.
 */
package okhttp3;

import com.iab.gpp.encoder.segment.UsTnCoreSegment;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class OJ0 implements Predicate {
    public OJ0() {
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
        // The argument is cast to Integer, so testing any other type throws ClassCastException.
        return UsTnCoreSegment.c((Integer) obj);
    }

    /**
     * The int argument is ignored; this constructor behaves exactly like the no-argument one.
     */
    public OJ0(int i) {
    }
}
