/*
 * Predicate that casts its argument to a List and returns the result of UsVaCoreSegment.a on it;
 * an argument that is not a List throws ClassCastException.
 */
package app.bridge;

import com.iab.gpp.encoder.segment.UsVaCoreSegment;

import java.util.List;
import java.util.function.Predicate;

public final class UsVaSegmentPredicate implements Predicate {
    public UsVaSegmentPredicate() {}

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return UsVaCoreSegment.a((List) obj);
    }

    public UsVaSegmentPredicate(int i) {}
}
