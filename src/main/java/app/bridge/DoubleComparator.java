/*
 * Comparator over boxed Double values using Double.compareTo, so NaN sorts above every other value
 * and -0.0 sorts below 0.0.
 */
package app.bridge;

import java.util.Comparator;

public final class DoubleComparator implements Comparator {
    public DoubleComparator() {}

    @Override
    public final int compare(Object o1, Object o2) {
        return ((Double) o1).compareTo((Double) o2);
    }

    public DoubleComparator(int i) {}
}
