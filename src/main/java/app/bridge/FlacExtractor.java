/*
 * Reads FLAC delivered as a series of packets. readHeaders gets one packet per call. It takes the
 * stream info and output format from the first packet and a seek table from a block of type 3. It
 * skips other packets until one starts with the frame sync byte 0xFF, then attaches any seeker and
 * returns false. After that, preparePayload gives each audio packet's block size in samples.
 * streamMetadata and seeker persist between calls and are cleared only by reset(true). FlacSeeker
 * turns a pending seek into a negative value returned from read.
 */
package app.bridge;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacMetadataReader;
import com.google.android.exoplayer2.extractor.FlacSeekTableSeekMap;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

@Deprecated
public final class FlacExtractor extends AudioExtractorBase {
    public static final int FLAC_HEADER_LENGTH = 4;
    public static final byte SYNC_BYTE = -1;

    @Nullable
    public FlacSeeker seeker;

    @Nullable
    public FlacStreamMetadata streamMetadata;

    public FlacExtractor() {}

    @Override
    @EnsuresNonNullIf(expression = {"#3.format"}, result = false)
    public boolean readHeaders(ParsableByteArray input, long inputPosition, AudioExtractorBase.ExtractorOutputHolder outputHolder) {
        byte[] data = input.getData();
        FlacStreamMetadata previousStreamMetadata = this.streamMetadata;
        if (previousStreamMetadata == null) {
            // First packet: stream info is parsed from byte 17 on, and bytes 9 up to the limit are
            // passed to getFormat.
            FlacStreamMetadata flacStreamMetadata = new FlacStreamMetadata(data, 17);
            this.streamMetadata = flacStreamMetadata;
            outputHolder.format = flacStreamMetadata.getFormat(Arrays.copyOfRange(data, 9, input.limit()), null);
            return true;
        }
        // The top bit of the first byte is masked off, so both 0x83 and 0x03 give block type 3.
        if ((data[0] & 127) == 3) {
            FlacStreamMetadata.SeekTable seekTable = FlacMetadataReader.readSeekTableMetadataBlock(input);
            FlacStreamMetadata flacStreamMetadataCopyWithSeekTable = previousStreamMetadata.copyWithSeekTable(seekTable);
            this.streamMetadata = flacStreamMetadataCopyWithSeekTable;
            this.seeker = new FlacSeeker(flacStreamMetadataCopyWithSeekTable, seekTable);
            return true;
        }
        // Any other packet that does not start with 0xFF is passed over.
        if (data[0] != -1) {
            return true;
        }
        // On the first audio frame, the seeker is given this packet's input position before it is
        // handed out, since createSeekMap requires that position.
        FlacSeeker flacSeeker = this.seeker;
        if (flacSeeker != null) {
            flacSeeker.setInputPosition(inputPosition);
            outputHolder.seeker = flacSeeker;
        }
        // The format comes from the first packet; if no format was ever set, this throws.
        Assertions.checkNotNull(outputHolder.format);
        return false;
    }

    @Override
    public void reset(boolean reset) {
        super.reset(reset);
        if (reset) {
            this.streamMetadata = null;
            this.seeker = null;
        }
    }

    @Override
    public long preparePayload(ParsableByteArray buffer) {
        if (!isSyncByte(buffer.getData())) {
            return -1L;
        }
        return readFrameBlockSize(buffer);
    }

    public final int readFrameBlockSize(ParsableByteArray buffer) {
        byte[] data = buffer.getData();
        // The &255 stops sign extension: byte 0xC0 is -64, but masked it is 192, and >>4 gives key
        // 12.
        int blockSizeKey = (data[2] & 255) >> 4;
        // For keys 6 and 7 the size is stored after the header, so the 4 fixed bytes and the UTF-8
        // coded frame number are skipped first.
        if (blockSizeKey == 6 || blockSizeKey == 7) {
            buffer.skipBytes(4);
            buffer.readUtf8EncodedLong();
        }
        int frameBlockSizeSamples = FlacFrameReader.readFrameBlockSizeSamplesFromKey(buffer, blockSizeKey);
        // Rewinds so the caller reads the packet from its start.
        buffer.setPosition(0);
        return frameBlockSizeSamples;
    }

    public static boolean isSyncByte(byte[] headerBytes) {
        return headerBytes[0] == -1;
    }

    public static boolean isFlacHeader(ParsableByteArray headerBytes) {
        // Needs 5 bytes. The four-byte big-endian int is read only if the first byte is 0x7F, and
        // both reads move the position forward.
        return headerBytes.bytesLeft() >= 5 && headerBytes.readUnsignedByte() == 127 && headerBytes.readUnsignedInt() == 1179402563;
    }

    public FlacExtractor(int i) {}

    /**
     * A value of -1 in inputPosition or seekSamplePosition means not set yet, or no seek pending.
     */
    public static final class FlacSeeker implements SeekMapProvider {
        public FlacStreamMetadata streamMetadataRef;
        public FlacStreamMetadata.SeekTable seekTable;

        public long inputPosition;
        public long seekSamplePosition;

        public FlacSeeker(FlacStreamMetadata streamMetadata, FlacStreamMetadata.SeekTable seekTable) {
            this.streamMetadataRef = streamMetadata;
            this.seekTable = seekTable;
            this.inputPosition = -1L;
            this.seekSamplePosition = -1L;
        }

        public void setInputPosition(long inputPosition) {
            this.inputPosition = inputPosition;
        }

        @Override
        public SeekMap createSeekMap() {
            Assertions.checkState(this.inputPosition != -1);
            return new FlacSeekTableSeekMap(this.streamMetadataRef, this.inputPosition);
        }

        @Override
        public void startSeek(long timeUs) {
            long[] pointSampleNumbers = this.seekTable.pointSampleNumbers;
            // Takes the greatest point not above the argument. For example, points {0, 4096, 8192}
            // and 5000 give 4096. A value below every point gives the first entry.
            int searchResult =
                    Util.binarySearchFloor(pointSampleNumbers, timeUs, true, true);
            this.seekSamplePosition = pointSampleNumbers[searchResult];
        }

        @Override
        public long read(ExtractorInput input) {
            long correctedSeekPosition = this.seekSamplePosition;
            // A pending seek is returned once as -(position + 2) and then cleared. So 0 becomes -2
            // and 4096 becomes -4098, and neither can clash with the plain -1.
            if (correctedSeekPosition >= 0) {
                this.seekSamplePosition = -1L;
                return -(correctedSeekPosition + 2);
            }
            return -1L;
        }
    }
}
