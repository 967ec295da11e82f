/*
 * Predicate over Uri values that passes the stored pattern string and the Uri to
 * IntentSanitizer.Builder.z. and, negate and or delegate to PredicateCombinators. A non-Uri
 * argument makes the cast throw.
 */
package app.bridge;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class UriMatchPredicate2 implements Predicate {
    public final String pattern;

    public UriMatchPredicate2(String str) {
        this.pattern = str;
    }

    @Override // androidx.core.util.Predicate
    public Predicate and(Predicate predicate) {
        return PredicateCombinators.and(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public Predicate negate() {
        return PredicateCombinators.negate(this);
    }

    @Override // androidx.core.util.Predicate
    public Predicate or(Predicate predicate) {
        return PredicateCombinators.or(this, predicate);
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.z(this.pattern, (Uri) obj);
    }
}
