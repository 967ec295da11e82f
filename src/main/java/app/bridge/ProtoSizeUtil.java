/*
 * Adds three sizes to the varint length of i, e.g. i = 300 takes 2 bytes, so (300, 1, 2, 3) gives
 * 8.
 */
package app.bridge;

import com.google.protobuf.CodedOutputStream;

public final class ProtoSizeUtil {
    public static int computeTotalSize(int i, int a, int b, int c) {
        return CodedOutputStream.computeUInt32SizeNoTag(i) + a + b + c;
    }
}
