/*
 * Maps an index to a flat position using truncating integer division: for example, 7, 3, 4 and 5
 * give 2*4+5 = 13.
 */
package okhttp3;

/** Array index math. */
public final class J60 {
    public static int computeIndex(int index, int segmentSize, int totalSegments, int dataOffset) {
        return (index / segmentSize) * totalSegments + dataOffset;
    }
}
