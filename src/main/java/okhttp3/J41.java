/*
 * Tracks NAL-unit state while a byte stream is scanned and reports samples to output. onNalStart
 * records each unit's start position and type flags and may flush the previous sample.
 * parseNalHeader reads the first-slice bit, and onSample decides whether a new sample begins.
 * pendingTimeUs and lastSampleTimeUs hold positions taken from nalStartOffset, and their
 * difference is the span passed to output.zzt. reset clears only the boolean flags.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzaet;

public final class J41 {
    public int headerOffset;
    public boolean pendingAccessUnit;
    public boolean isKeyframe;
    public long lastSampleTimeUs;
    public final zzaet output;
    public boolean pendingKeyframe;
    public long outputTimeUs;
    public boolean awaitingSliceHeader;
    public long timeUs;
    public boolean seenParameterSet;
    public boolean firstSliceInPicture;
    public long pendingTimeUs;
    public boolean sampleStarted;

    public J41(zzaet output) {
        this.output = output;
    }

    public final void outputPendingSample(int byteCount) {
        long outputTimeUs = this.outputTimeUs;
        // Skips output while outputTimeUs still equals the sentinel it is checked against, or when
        // the span is zero. Example: lastSampleTimeUs 100 and pendingTimeUs 350 pass a span of
        // 250.
        if (outputTimeUs != -9223372036854775807L && this.pendingTimeUs != this.lastSampleTimeUs) {
            output.zzt(outputTimeUs, pendingKeyframe ? 1 : 0,
                    (int) (pendingTimeUs - lastSampleTimeUs), byteCount, null);
        }
    }

    public final void onSample(long time, int byteCount, boolean isSync) {
        if (this.seenParameterSet && this.firstSliceInPicture) {
            pendingKeyframe = isKeyframe;
            seenParameterSet = false;
        } else if (pendingAccessUnit || firstSliceInPicture) {
            if (isSync && sampleStarted) {
                outputPendingSample((int) (time - pendingTimeUs) + byteCount);
            }
            lastSampleTimeUs = pendingTimeUs;
            outputTimeUs = timeUs;
            pendingKeyframe = isKeyframe;
            sampleStarted = true;
        }
    }

    public final void parseNalHeader(byte[] data, int offset, int limit) {
        if (awaitingSliceHeader) {
            // headerOffset counts bytes already consumed from earlier chunks, so the byte two past
            // the unit start is found even across chunk splits. Example: a one-byte chunk sets
            // headerOffset to 1, and the next chunk starting at 0 reads data[1].
            int relativeIndex = offset + 2 - headerOffset;
            if (relativeIndex < limit) {
                firstSliceInPicture = (data[relativeIndex] & 0x80) != 0;
                awaitingSliceHeader = false;
            } else {
                headerOffset = headerOffset + (limit - offset);
            }
        }
    }

    public final void reset() {
        awaitingSliceHeader = false;
        firstSliceInPicture = false;
        pendingAccessUnit = false;
        sampleStarted = false;
        seenParameterSet = false;
    }

    public final void onNalStart(long nalStartOffset, int nalPrefixLength, int nalType, long time, boolean isDecodingOrder) {
        firstSliceInPicture = false;
        pendingAccessUnit = false;
        timeUs = time;
        headerOffset = 0;
        pendingTimeUs = nalStartOffset;

        // Types from 32 upward, except 40, close any started sample. Types up to 35, or 39, mark a
        // parameter set, and only the first one in a run sets pendingAccessUnit.
        if (nalType >= 32 && nalType != 40) {
            if (sampleStarted && !seenParameterSet) {
                if (isDecodingOrder) {
                    outputPendingSample(nalPrefixLength);
                }
                sampleStarted = false;
            }
            if (nalType <= 35 || nalType == 39) {
                pendingAccessUnit = !seenParameterSet;
                seenParameterSet = true;
            }
        }

        boolean isSlice = nalType >= 16 && nalType <= 21;
        isKeyframe = isSlice;
        awaitingSliceHeader = isSlice || nalType <= 9;
    }
}
