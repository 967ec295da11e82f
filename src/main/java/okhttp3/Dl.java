/*
 * Handler callback that passes every message, together with the stored source, to
 * ConcatenatingMediaSource2.c. It returns true, which marks each message as handled.
 */
package okhttp3;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource2;

public final class Dl implements Handler.Callback {
    public final ConcatenatingMediaSource2 a;

    public Dl(ConcatenatingMediaSource2 concatenatingMediaSource2) {
        a = concatenatingMediaSource2;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ConcatenatingMediaSource2.c(a, message);
        return true;
    }
}
