/*
 * Guava predicate that accepts every object except LanguageFeatureSpan instances, null included.
 * Filtering with it drops those spans and keeps everything else.
 */
package app.bridge;

import com.google.android.exoplayer2.text.span.LanguageFeatureSpan;
import com.google.common.base.Predicate;

public final class NotLanguageFeatureSpanPredicate implements Predicate {
    public NotLanguageFeatureSpanPredicate() {
    }

    @Override
    public final boolean apply(Object obj) {
        return !(obj instanceof LanguageFeatureSpan);
    }

    public NotLanguageFeatureSpanPredicate(int i) {
    }
}
