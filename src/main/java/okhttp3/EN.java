/*
 * Returns a mutable copy of a protobuf int list, created with the requested capacity.
 */
package okhttp3;

import com.google.protobuf.Internal;

public final class EN {
    public static Internal.ProtobufList copyWithCapacity(Internal.IntList list, int capacity) {
        return list.mutableCopyWithCapacity(capacity);
    }
}
