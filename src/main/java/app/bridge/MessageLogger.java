/*
 * Concatenates tag and what into one string, so "Codec" and 3 give "Codec3", and passes extra
 * first and that string second to zzdx.zzf.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzdx;

public final class MessageLogger {
    public static void logMessage(String tag, int what, String extra) {
        zzdx.zzf(extra, new StringBuilder(tag).append(what).toString());
    }
}
