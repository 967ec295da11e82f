package app.bridge;

import com.google.crypto.tink.shaded.protobuf.BinaryWriter;

/**
 * Utility for proto binary format: writes byte length prefix and field tag for nested messages.
 */
public final class ProtoLengthWriter {
    
    /**
     * lengthPosition is an earlier getTotalBytesWritten value; e.g. 40 written now and 32 then
     * gives a length of 8. The length is written before the tag, so the tag precedes it in the
     * finished output.
     */
    public static void writeLengthPrefix(BinaryWriter writer, int lengthPosition, int fieldNumber, int wireType) {
        int length = writer.getTotalBytesWritten() - lengthPosition;
        writer.writeVarint32(length);
        writer.writeTag(fieldNumber, wireType);
    }
}
