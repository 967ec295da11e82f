package okhttp3;

import androidx.datastore.preferences.protobuf.Internal;

public final class IN {
    /**
     * Static helper that forwards to mutableCopyWithCapacity_2 with the given capacity.
     */
    public static Internal.ProtobufList a(Internal.LongList longList, int capacity) {
        return longList.mutableCopyWithCapacity_2(capacity);
    }
}
