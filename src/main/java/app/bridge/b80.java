/*
 * Supplies a subtitle with a single event at time zero. Its fixed cue list applies to every
 * non-negative playback time, and negative times show no cues.
 */
package app.bridge;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

@Deprecated
public final class b80 implements Subtitle {
    public final List<Cue> a;

    public b80(List<Cue> list) {
        this.a = Collections.unmodifiableList(list);
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public int getEventTimeCount() {
        return 1;
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public int getNextEventTimeIndex(long timeUs) {
        // Before time zero the next event is index 0. At or after zero no later event exists,
        // which is signalled by -1.
        return timeUs < 0 ? 0 : -1;
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public long getEventTime(int i) {
        // Index 0 is the only valid index, matching the count of one.
        Assertions.checkArgument(i == 0);
        return 0L;
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? this.a : Collections.emptyList();
    }
}
