/*
 * Ignores the given RTP data channel factory and always returns null.
 */
package app.bridge;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.rtsp.RtpDataChannel;

public final class Hq0 {
    @Nullable
    public static RtpDataChannel.Factory a(RtpDataChannel.Factory factory) {
        return null;
    }
}
