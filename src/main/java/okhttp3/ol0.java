/*
 * Predicate built from two stored predicates: test hands both of them and the input to tl0.f,
 * while and, negate and or build new predicates through tl0.a, tl0.b and tl0.c, with this
 * predicate as the operand.
 */
package okhttp3;

import androidx.core.util.Predicate;

/**
 * Predicate that tests its input against two predicates through {@code tl0.f}.
 */
public final class ol0 implements Predicate {
  public final Predicate a;
  public final Predicate b;

  public ol0(Predicate first, Predicate second) {
    this.a = first;
    this.b = second;
  }

  @Override
  public Predicate and(Predicate predicate) {
    return tl0.a(this, predicate);
  }

  @Override
  public Predicate negate() {
    return tl0.b(this);
  }

  @Override
  public Predicate or(Predicate predicate) {
    return tl0.c(this, predicate);
  }

  @Override
  public boolean test(Object input) {
    return tl0.f(this.a, this.b, input);
  }
}
