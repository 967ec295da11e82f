/*
 * Comparator that orders byte arrays by length alone, shortest first, so arrays of equal length
 * compare as equal whatever their contents.
 */
package app.bridge;

import java.util.Comparator;

public final class ByteArrayLengthComparator implements Comparator {
    public ByteArrayLengthComparator() {}

    @Override
    public final int compare(Object o1, Object o2) {
        byte[] a = (byte[]) o1;
        byte[] b = (byte[]) o2;
        return a.length - b.length;
    }

    public ByteArrayLengthComparator(int i) {}
}
