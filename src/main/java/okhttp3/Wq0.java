/*
 * Holds RTSP headers, an int sequence value and a session description together in final fields,
 * with no behaviour of its own.
 */
package okhttp3;

import com.google.android.exoplayer2.source.rtsp.RtspHeaders;
import com.google.android.exoplayer2.source.rtsp.SessionDescription;

@Deprecated
public final class Wq0 {
    public final RtspHeaders a;
    public final int b;
    public final SessionDescription c;

    public Wq0(RtspHeaders rtspHeaders, int sequence, SessionDescription sessionDescription) {
        this.a = rtspHeaders;
        this.b = sequence;
        this.c = sessionDescription;
    }
}
