package okhttp3;

import androidx.datastore.preferences.protobuf.Internal;

public final class IN {
    /**
     * Static helper that forwards to mutableCopyWithCapacity with the given capacity.
     */
    public static Internal.ProtobufList a(Internal.LongList longList, int capacity) {
        return longList.mutableCopyWithCapacity(capacity);
    }
}
