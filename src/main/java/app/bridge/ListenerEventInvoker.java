/*
 * ExoPlayer ListenerSet.Event that forwards each listener to a_2.z.
 */
package app.bridge;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ListenerEventInvoker implements ListenerSet.Event {
    public ListenerEventInvoker() {}

    @Override
    public final void invoke(Object listener) {
        // A listener that is not a Player.Listener raises ClassCastException here.
        com.google.android.exoplayer2.a_2.z((Player.Listener) listener);
    }

    /**
     * The int argument is not stored; this constructor behaves the same as the no-arg one.
     */
    public ListenerEventInvoker(int i) {}
}
