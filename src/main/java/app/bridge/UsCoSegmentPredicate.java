/*
 * Predicate that delegates each Integer test to UsCoCoreSegment.a; its constructors keep no state.
 */
package app.bridge;

import com.iab.gpp.encoder.segment.UsCoCoreSegment;

import java.util.function.Predicate;

public final class UsCoSegmentPredicate implements Predicate<Integer> {
  public UsCoSegmentPredicate() {}

  @Override
  public final boolean test(Integer value) {
    return UsCoCoreSegment.a(value);
  }

  public UsCoSegmentPredicate(int i) {}
}
