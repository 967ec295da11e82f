/*
 * Immutable pair of int bounds with a flag. ofInclusive sets direction to true and ofExclusive
 * sets it to false, and neither checks that first is at most last.
 */
package app.bridge;

public class IntRangeFlag {
    public final int first;
    public final int last;
    public final boolean direction;

    public IntRangeFlag(int first, int last, boolean approach) {
        this.first = first;
        this.last = last;
        this.direction = approach;
    }

    public static IntRangeFlag ofInclusive(int a, int b) {
        return new IntRangeFlag(a, b, true);
    }

    public static IntRangeFlag ofExclusive(int a, int b) {
        return new IntRangeFlag(a, b, false);
    }
}
