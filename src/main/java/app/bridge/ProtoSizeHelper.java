package app.bridge;

import com.google.crypto.tink.shaded.protobuf.CodedOutputStream;

public final class ProtoSizeHelper {
    /**
     * Adds the varint size of {@code nameSize} to the three other sizes.
     */
    public static int computeSize(
            int nameSize, int namespaceSize, int cloudNamespaceSize, int nameSizeWithLengthIndicator) {
        int size = 0;
        // For nameSize 200 this adds 2, since values from 128 to 16383 take two varint bytes. The
        // other sizes must already be computed.
        size += CodedOutputStream.computeUInt32SizeNoTag(nameSize);
        size += namespaceSize;
        size += cloudNamespaceSize;
        size += nameSizeWithLengthIndicator;
        return size;
    }
}
