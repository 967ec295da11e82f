/*
 * ListenerSet event that carries one VideoSize. Invoking it casts the listener to Player.Listener
 * and calls onVideoSizeChanged with the stored size, so each listener gets the same object.
 */
package app.bridge;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

public final class VideoSizeChangedEvent implements ListenerSet.Event {
    public final VideoSize videoSize;

    public VideoSizeChangedEvent(VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onVideoSizeChanged(this.videoSize);
    }
}
