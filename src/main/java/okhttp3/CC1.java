/*
 * Holds one static helper that wraps a zzju call with a retry when the call fails a permission
 * check.
 */
package okhttp3;

import android.os.Binder;

import com.google.android.gms.internal.measurement.zzju;

public final class CC1 {
    // Retries with the caller's identity cleared if the first call is denied.
    public static Object a(zzju call) {
        try {
            return call.zza();
        } catch (SecurityException e) {
            // The saved token is restored on success and on failure, so the retry's cleared
            // identity never stays on the thread.
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                Object result = call.zza();
                Binder.restoreCallingIdentity(clearCallingIdentity);
                return result;
            } catch (Throwable th) {
                Binder.restoreCallingIdentity(clearCallingIdentity);
                // A failure in the retry reaches the caller, and the first SecurityException is
                // dropped.
                throw th;
            }
        }
    }
}
