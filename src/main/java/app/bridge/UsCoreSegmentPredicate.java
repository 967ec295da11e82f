/*
 * Predicate over Integer values that defers to UsCoCoreSegment.b; a non-Integer argument throws
 * ClassCastException. and, negate and or go through the desugared Predicate$_CC defaults, so they
 * combine like standard predicates.
 */
package app.bridge;

import com.iab.gpp.encoder.segment.UsCoCoreSegment;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class UsCoreSegmentPredicate implements Predicate {

	public UsCoreSegmentPredicate() {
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
		return UsCoCoreSegment.b((Integer) obj);
	}

	public UsCoreSegmentPredicate(int i) {
	}
}
