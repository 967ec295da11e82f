/*
 * Predicate that casts each tested object to Integer and returns UsNhCoreSegment.c for it; a
 * non-Integer argument throws ClassCastException.
 */
package okhttp3;

import com.iab.gpp.encoder.segment.UsNhCoreSegment;

import java.util.function.Predicate;

public final class EJ0 implements Predicate {
    public EJ0() {
    }

    public EJ0(int ignored) {
    }

    @Override
    public final boolean test(Object obj) {
        return UsNhCoreSegment.c((Integer) obj);
    }
}
