/*
 * Immutable holder for a timeUs value and an index, both fixed at construction.
 */
package app.bridge;

public final class TimestampedIndex {
    public final int index;
    public final long timeUs;

    public TimestampedIndex(int i, long timeUs, int index) {
        this.timeUs = timeUs;
        this.index = index;
    }
}
