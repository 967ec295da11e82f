/*
 * Casts an untyped object to an OnRoutingChangedListener; any other type throws
 * ClassCastException.
 */
package okhttp3;

import android.media.AudioRouting;

public final class EJ1 {
    public static AudioRouting.OnRoutingChangedListener asRoutingListener(Object listener) {
        return (AudioRouting.OnRoutingChangedListener) listener;
    }
}
