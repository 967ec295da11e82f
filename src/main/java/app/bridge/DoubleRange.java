/*
 * A closed interval of doubles running from start through endInclusive, implementing Kotlin's
 * ClosedFloatingPointRange. The generic methods unbox their Comparable arguments through Number
 * and delegate to double-based helpers, so a non-Number argument throws ClassCastException.
 */
package app.bridge;

import kotlin.ranges.ClosedFloatingPointRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DoubleRange implements ClosedFloatingPointRange {
    public final double endInclusive;
    public final double start;

    public DoubleRange(double start, double endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public boolean contains(Comparable comparable) {
        return this.containsDouble(((Number) comparable).doubleValue());
    }

    public boolean containsDouble(double d) {
        // Both ends are included. For 1.0..2.0, both 1.0 and 2.0 return true, while NaN fails both
        // comparisons and returns false.
        return d >= this.start && d <= this.endInclusive;
    }

    @Override
    public Comparable getEndInclusive() {
        return Double.valueOf(this.endInclusive);
    }

    @Override
    public Comparable getStart() {
        return Double.valueOf(this.start);
    }

    @Override
    public boolean lessThanOrEquals(Comparable first, Comparable second) {
        return this.lessOrEqual(((Number) first).doubleValue(), ((Number) second).doubleValue());
    }

    public boolean lessOrEqual(double d, double d2) {
        return d <= d2;
    }

    @Override
    @NotNull
    public String toString() {
        return this.start + ".." + this.endInclusive;
    }

    @Override
    public boolean isEmpty() {
        // The test is written as a negated <=, so a NaN bound makes the range empty. A reversed
        // range such as 3.0..1.0 is also empty.
        return !(this.start <= this.endInclusive);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Any two empty ranges are equal, for example 2.0..1.0 and 5.0..0.0. Otherwise both starts
        // and both ends must compare equal.
        return (other instanceof DoubleRange) && ((isEmpty() && ((DoubleRange) other).isEmpty()) || (this.start > ((DoubleRange) other).start ? 1 : (this.start == ((DoubleRange) other).start ? 0 : -1)) == 0 && (this.endInclusive > ((DoubleRange) other).endInclusive ? 1 : (this.endInclusive == ((DoubleRange) other).endInclusive ? 0 : -1)) == 0);
    }

    @NotNull
    public Double getStartValue() {
        return Double.valueOf(this.start);
    }

    @NotNull
    public Double getEndInclusiveValue() {
        return Double.valueOf(this.endInclusive);
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Empty ranges all return -1, which matches equals treating them as one value. Other
        // ranges combine the two bound hashes with a multiplier of 31.
        return (Double.hashCode(this.start) * 31) + Double.hashCode(this.endInclusive);
    }
}
