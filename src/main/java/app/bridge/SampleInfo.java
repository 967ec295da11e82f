/*
 * Immutable record of one sample's index, timestamp, size and flags. Static getters read each
 * field from a given instance and throw NullPointerException when passed null.
 */
package app.bridge;

public final class SampleInfo {
    public final int index;
    public final long timestamp;
    public final int size;
    public final int flags;

    public SampleInfo(int index, long timestamp, int size, int flags) {
        this.index = index;
        this.timestamp = timestamp;
        this.size = size;
        this.flags = flags;
    }

    public static int getSize(SampleInfo info) {
        return info.size;
    }

    public static int getIndex(SampleInfo info) {
        return info.index;
    }

    public static int getFlags(SampleInfo info) {
        return info.flags;
    }

    public static long getTimestamp(SampleInfo info) {
        return info.timestamp;
    }
}
