/*
 * Seeker that grows a time-to-byte table as the stream is read, starting from time 0 at the first
 * frame's byte position. b appends a point only when it lies at least 100000 µs past the last
 * stored time. The seek lookups binary-search the table in both directions, and c can replace the
 * duration later.
 */
package okhttp3;

import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.extractor.mp3.Seeker;
import com.google.android.exoplayer2.util.LongArray;
import com.google.android.exoplayer2.util.Util;

@Deprecated
public final class IM implements Seeker {

    @VisibleForTesting
    public static final long e = 100000L;
    public final long a;
    public long d;
    /**
     * Byte offsets, index-aligned with the times in b; both lists grow together in b(long, long).
     */
    public final LongArray c;
    public final LongArray b;

    public IM(long durationUs, long firstFrameBytePosition, long dataEndPosition) {
        this.d = durationUs;
        this.a = dataEndPosition;
        LongArray longArray = new LongArray();
        this.b = longArray;
        LongArray longArray2 = new LongArray();
        this.c = longArray2;
        longArray.add(0L);
        longArray2.add(firstFrameBytePosition);
    }

    /**
     * True when timeUs is less than 100000 µs after the last stored time. For example, with a last
     * time of 200000, 250000 gives true and is skipped, while 300000 gives false and is stored.
     * Earlier times also give true.
     */
    public boolean a(long timeUs) {
        LongArray longArray = this.b;
        return timeUs - longArray.get(longArray.size() - 1) < e;
    }

    public void b(long timeUs, long byteOffset) {
        if (a(timeUs)) {
            return;
        }
        this.b.add(timeUs);
        this.c.add(byteOffset);
    }

    public void c(long durationUs) {
        this.d = durationUs;
    }

    @Override
    public long getDataEndPosition() {
        return this.a;
    }

    @Override
    public long getDurationUs() {
        return this.d;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Finds the last stored time not after timeUs; with both flags set, a time before the
        // first entry falls back to index 0.
        int tableIndex = Util.binarySearchFloor(this.b, timeUs, true, true);
        SeekPoint point = new SeekPoint(this.b.get(tableIndex), this.c.get(tableIndex));
        // An exact hit or the final entry yields one point; otherwise the point and its successor
        // bracket the requested time.
        if (point.timeUs == timeUs || tableIndex == this.b.size() - 1) {
            return new SeekMap.SeekPoints(point);
        }
        SeekPoint nextPoint = new SeekPoint(this.b.get(tableIndex + 1), this.c.get(tableIndex + 1));
        return new SeekMap.SeekPoints(point, nextPoint);
    }

    @Override
    public long getTimeUs(long position) {
        // Same floor search over byte offsets, which relies on offsets ascending together with the
        // times.
        int index = Util.binarySearchFloor(this.c, position, true, true);
        return this.b.get(index);
    }
}
