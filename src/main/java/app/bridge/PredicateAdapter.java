/*
 * Predicate wrapper whose test passes the wrapped predicate and the value to
 * PredicateCombinators.negateTest. The and, negate and or overrides hand this adapter, not the
 * wrapped predicate, to PredicateCombinators, so combined predicates build on this adapter's test.
 */
package app.bridge;

import androidx.core.util.Predicate;

public final class PredicateAdapter implements Predicate {
    public final Predicate predicate;
    
    public PredicateAdapter(Predicate predicate) {
        this.predicate = predicate;
    }
    
    @Override
    public final boolean test(Object value) {
        return PredicateCombinators.negateTest(predicate, value);
    }
    
    @Override
    public Predicate and(Predicate other) {
        return PredicateCombinators.and(this, other);
    }
    
    @Override
    public Predicate negate() {
        return PredicateCombinators.negate(this);
    }
    
    @Override
    public Predicate or(Predicate other) {
        return PredicateCombinators.or(this, other);
    }
}
