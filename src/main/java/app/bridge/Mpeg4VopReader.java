package app.bridge;

import com.google.android.exoplayer2.C;
import com.google.android.gms.internal.ads.zzaet;
import com.google.android.gms.internal.ads.zzdc;

public final class Mpeg4VopReader {
    public final zzaet trackOutput;

    public boolean vopStarted;      // the last start code was a VOP or group-of-VOP start code
    public boolean awaitingVop;     // waiting for the byte that holds the VOP coding type
    public boolean keyframe;

    public long pendingTimestamp;   // the timestamp passed with the most recent start code
    public long lastTimestamp;      // the position at which the current sample started

    public int startCode;
    public int bytesSinceStart;

    public Mpeg4VopReader(zzaet trackOutput) {
        this.trackOutput = trackOutput;
    }

    /**
     * bytesSinceStart carries the bytes seen in earlier calls, so the coding-type byte is found
     * even when it arrives in a later chunk.
     */
    public final void parseVopType(byte[] data, int position, int limit) {
        if (!awaitingVop) {
            return;
        }

        int remaining = limit - position;
        int dataOffset = position + 1 - bytesSinceStart;
        if (dataOffset < limit) {
            // Only coding type 0 marks a keyframe.
            keyframe = (data[dataOffset] & 0xC0) >> 6 == 0; // First 2 bits: VOP coding type
            awaitingVop = false;
        } else {
            bytesSinceStart += remaining;
        }
    }

    /**
     * A sample is written only when a VOP ends with all its data read. A sample that started at
     * 100 and ends at 1100 is 1000 bytes.
     */
    public final void outputSample(long time, int bytesWritten, boolean allDataRead) {
        zzdc.zzf(pendingTimestamp != C.TIME_UNSET);
        if (startCode == 182 && allDataRead && vopStarted) {
            long sampleSize = time - lastTimestamp;
            trackOutput.zzt(pendingTimestamp, keyframe ? C.BUFFER_FLAG_KEY_FRAME : 0, (int) sampleSize, bytesWritten, null);
        }

        // A group-of-VOP start code keeps the start position of the current sample.
        if (startCode != 179) {
            lastTimestamp = time;
        }
    }

    public final void startVop(int startCodeValue, long time) {
        startCode = startCodeValue;
        keyframe = false;
        vopStarted =
                startCode == 182
                        || startCode == 179;
        awaitingVop = startCode == 182;
        bytesSinceStart = 0;
        pendingTimestamp = time;
    }

    /**
     * With startCode unset, no sample is written until the next start code arrives.
     */
    public final void reset() {
        vopStarted = false;
        awaitingVop = false;
        keyframe = false;
        startCode = C.INDEX_UNSET;
    }
}
