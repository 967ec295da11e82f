/*
 * Guava Predicate that casts each input to String and tests it with KL.matches.
 */
package okhttp3;

import com.google.common.base.Predicate;

public final class JL implements Predicate {
    public JL() {}

    @Override
    public final boolean apply(Object obj) {
        return KL.matches((String) obj);
    }

    public JL(int i) {}
}
