package app.bridge;

import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * IntentSanitizer filter for whether the Intent URI matches the given pattern.
 */
public final class UriMatchPredicate implements Predicate {
    public final String mPattern;

    /**
     * @param pattern The pattern to check the Intent URI back against.
     */
    public UriMatchPredicate(String pattern) {
        mPattern = pattern;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    @Override
    public final boolean test(Object uri) {
        // Match rule is the one in IntentSanitizer.Builder.s.
        return IntentSanitizer.Builder.s(mPattern, (Uri) uri);
    }
}
