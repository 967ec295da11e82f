/*
 * Handler callback that gives every Message to ListenerSet.c on the captured set. It returns true,
 * so the Handler treats each message as handled and skips its own handleMessage.
 */
package okhttp3;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.util.ListenerSet;

public final class IT implements Handler.Callback {
    public final ListenerSet a;

    public IT(ListenerSet listenerSet) {
        this.a = listenerSet;
    }

    @Override
    public final boolean handleMessage(Message message) {
        this.a.c(message);
        return true;
    }
}
