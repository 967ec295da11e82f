/*
 * A predicate whose test rejects every input; and, negate and or build their combined predicates
 * through PredicateCombinators around this instance.
 */
package app.bridge;

import androidx.core.util.Predicate;

public final class AlwaysFalsePredicate2 implements Predicate {
    public AlwaysFalsePredicate2() {
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateCombinators.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateCombinators.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateCombinators.or(this, predicate);
    }

    @Override
    public final boolean test(Object clipData) {
        return false;
    }

    /**
     * The int argument is ignored, so this builds the same stateless object as the no-argument
     * constructor.
     */
    public AlwaysFalsePredicate2(int i) {
    }
}
