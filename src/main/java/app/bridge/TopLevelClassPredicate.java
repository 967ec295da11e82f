/*
 * A Guava predicate that accepts a ClassPath.ClassInfo only when isTopLevel reports it as a
 * top-level class rather than a nested one.
 */
package app.bridge;

import com.google.common.base.Predicate;
import com.google.common.reflect.ClassPath;

public final class TopLevelClassPredicate implements Predicate {
    public TopLevelClassPredicate() {
    }

    @Override
    public final boolean apply(Object obj) {
        return ((ClassPath.ClassInfo) obj).isTopLevel();
    }

    public TopLevelClassPredicate(int i) {
    }
}
