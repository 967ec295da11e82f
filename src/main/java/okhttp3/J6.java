/*
 * Casts any object to OnBackInvokedCallback; other types throw ClassCastException.
 */
package okhttp3;

import android.window.OnBackInvokedCallback;

public final class J6 {
    public static OnBackInvokedCallback toBackInvokedCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }
}
